// Stand-in for EaseIMKit's com.hyphenate.easeui.ui.base.EaseBaseFragment: a Fragment that keeps
// its host activity.
package com.hyphenate.easeui.ui.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class EaseBaseFragment extends Fragment {
    public Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    /** Runs on the host's UI thread; does nothing once the fragment has no host. */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = mContext;
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
