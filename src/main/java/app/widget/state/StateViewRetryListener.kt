/*
 * A click listener that runs the StateView's retry callback.
 */
package app.widget.state

import android.view.View
import com.caldenex.base.widget.state.StateView

/**
 * StateView 的点击监听，点击时调用重试回调
 */
class StateViewRetryListener(val stateView: StateView, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            // Every action code runs onRetry, and a null callback means the click does nothing.
            0 -> stateView.onRetry?.invoke()
            else -> stateView.onRetry?.invoke()
        }

    }
}
