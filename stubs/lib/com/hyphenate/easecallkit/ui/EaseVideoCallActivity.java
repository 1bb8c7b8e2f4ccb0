// Stand-in for EaseCallKit's one-to-one call screen (see EaseCallKit): only named as an Intent
// target by the app; with no call it is never started.
package com.hyphenate.easecallkit.ui;

import android.app.Activity;

public class EaseVideoCallActivity extends Activity {
}
