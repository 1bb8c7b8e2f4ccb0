/*
 * Fragment base that, on attach, stores its host context cast to BaseHxActivity in a public field
 * for subclasses.
 */
package app.chat.fragment;

import android.content.Context;

import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;

public class HxHostFragment extends EaseBaseFragment {
	public BaseHxActivity hostActivity;
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is not a BaseHxActivity.
		hostActivity=(BaseHxActivity)context;
	}
}
