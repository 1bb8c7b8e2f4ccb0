// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMCallBack: the result of an
// asynchronous SDK call. The SDK cannot run here (native library, own cloud); see EMClient.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
