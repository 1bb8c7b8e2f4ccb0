// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMValueCallBack: the result of an
// asynchronous SDK call that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
