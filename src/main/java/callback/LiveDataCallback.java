/*
 * Only onSuccess must be implemented. parseResource calls hideLoading before onSuccess or onError,
 * and calls onLoading for any other status.
 */
package callback;

/**
 * BaseHxActivity.parseResource 按 Resource 的状态回调
 */
public abstract class LiveDataCallback {
    /** An error is then only passed to onError, not shown. */
    public boolean hideErrorMsg;

    public abstract void onSuccess(Object data);

    public void onError(int code, String message) {
    }

    public void onLoading(Object data) {
    }

    public void hideLoading() {
    }
}
