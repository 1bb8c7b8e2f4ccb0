/*
 * Turns a callback request into LiveData. The constructor defers createCall to the main looper,
 * and result receives either the first value of the returned LiveData or the error, wrapped as a
 * Resource.
 */
package app.result;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import conversation.ResultCallback;

/**
 * 只向环信服务器请求的数据：构造后在主线程调用 createCall，结果以 Resource 放进 result
 */
public abstract class NetworkOnlyResource {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MediatorLiveData<Resource> result = new MediatorLiveData<>();

    public NetworkOnlyResource() {
        // 等子类构造器存好参数再发起请求
        mainHandler.post(() -> createCall(new ResultCallback() {
            @Override
            public void onSuccess(LiveData data) {
                // addSource and setValue need the main thread, so success posts again. The source
                // is removed after its first value, so later changes to it don't overwrite result.
                mainHandler.post(() -> result.addSource(data, value -> {
                    result.removeSource(data);
                    result.setValue(Resource.success(value));
                }));
            }

            @Override
            public void onError(int code, String message) {
                // postValue works from any thread, so the error callback may run on a background
                // thread.
                result.postValue(Resource.error(code, message, null));
            }
        }));
    }

    public abstract void createCall(ResultCallback listener);
}
