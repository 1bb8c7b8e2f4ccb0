/*
 * Once started, run does all its work on this thread. It reads the app id from the services config
 * under "client/app_id", asks HmsInstanceId for a token for that id, and passes a non-empty token
 * to EMClient.
 */
package app.worker;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.caldenex.medical.MainActivity;

import app.config.ServicesConfig;

/**
 * Gets this device's Huawei push token and hands it to the chat server. (The same job is kind 2 of
 * WorkerThread, which also holds image-decoder, push-channel and Glide threads and stays out of the
 * build.)
 */
public final class HmsTokenThread extends Thread {
    public final MainActivity mainActivity;

    public HmsTokenThread(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        try {
            String appId = ServicesConfig.fromContext(mainActivity).getString("client/app_id");
            String token = HmsInstanceId.getInstance(mainActivity).getToken(appId, "HCM");
            EMLog.d("HWHMSPush", "get huawei hms push token:" + token);
            // A null or empty token counts as failure and is not sent to the server.
            if (token != null && !token.equals("")) {
                EMLog.d("HWHMSPush", "register huawei hms push token success token:" + token);
                EMClient.getInstance().sendHMSPushTokenToServer(token);
                return;
            }
            EMLog.e("HWHMSPush", "register huawei hms push token fail!");
        } catch (ApiException e) {
            EMLog.e("HWHMSPush", "get huawei hms push token failed, " + e);
        }
    }
}
