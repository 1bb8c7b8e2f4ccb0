// Stand-in for EaseCallKit's conference call screen (see EaseCallKit): only named as an Intent
// target by the app; with no call it is never started.
package com.hyphenate.easecallkit.ui;

import android.app.Activity;

public class EaseMultipleVideoActivity extends Activity {
}
