/*
 * Data arrives as a raw LiveData, so receivers cast its value.
 */
package conversation;

import androidx.lifecycle.LiveData;

/**
 * 环信异步调用的结果：成功给出数据，失败给出错误码和说明
 */
public interface ResultCallback {
    void onSuccess(LiveData data);

    void onError(int code, String message);
}
