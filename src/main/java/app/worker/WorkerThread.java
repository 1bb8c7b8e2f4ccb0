/*
 * A thread whose kind picks one of four bodies, with target holding the object that body works on.
 * Kind 0 runs a supplied Runnable for a WorkerThreadFactory at lowered priority and logs anything
 * it throws. Kind 1 calls d() on the runner held by an a3_2 and reports failures to it as a g3_2
 * event. Kind 2 fetches a push token for MainActivity and sends it to the chat client. Any other
 * kind keeps starting decoders for a SkiaPooledImageRegionDecoder while the count, memory and CPU
 * limits allow it.
 */
package app.worker;

import android.app.ActivityManager;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.j0_2;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.xiaomi.push.a3_2;
import com.xiaomi.push.e0_2;
import com.xiaomi.push.g3_2;
import com.xiaomi.push.x2_2;
import com.caldenex.medical.MainActivity;

import es.voghdev.pdfviewpager.library.subscaleview.decoder.SkiaPooledImageRegionDecoder;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import app.config.ServicesConfig;

public final class WorkerThread extends Thread {
    public final int kind;
    public final Object target;

    /**
     * Used for kind 2 and for the decoder branch, with target being the MainActivity or the pooled
     * decoder.
     */
    public WorkerThread(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passing the runnable to super makes super.run() call it. The factory is kept only for its
     * network policy flag.
     */
    public WorkerThread(WorkerThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.kind = 0;
        this.target = factory;
    }

    /**
     * No Runnable is given, so run does all its work from the a3_2 target.
     */
    public WorkerThread(a3_2 pSCManager, String name) {
        super(name);
        this.kind = 1;
        this.target = pSCManager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Android's priority scale treats higher numbers as lower priority, so 9 runs this
                // thread below the default 0.
                Process.setThreadPriority(9);
                if (((WorkerThreadFactory) target).preventNetworkOperations) {
                    // When the factory forbids network use, any network call on this thread
                    // crashes the process through StrictMode's penaltyDeath.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                    return;
                } catch (Throwable e) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                    }
                    return;
                }
            case 1:
                try {
                    x2_2 runner = ((a3_2) target).u;
                    runner.getClass();
                    try {
                        runner.d();
                        return;
                    } catch (IOException e) {
                        // An IOException from d() is rethrown to the outer handler only when
                        // runner.g is false. When g is true, the exception is dropped.
                        if (!runner.g) {
                            throw e;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // Every failure, including a rethrown IOException, is wrapped in a g3_2 event
                    // with the exception and passed to r.n.
                    a3_2 pSCManager2 = (a3_2) target;
                    pSCManager2.getClass();
                    g3_2 aTargetEvent2 = new g3_2(pSCManager2, 9, e);
                    pSCManager2.r.n(aTargetEvent2);
                    return;
                }
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                try {
                    // The app ID is read from the services config under client/app_id and is used
                    // with scope HCM to request the token.
                    String appId = ServicesConfig.fromContext(mainActivity).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(mainActivity).getToken(appId, "HCM");
                    StringBuilder sb = new StringBuilder();
                    sb.append("get huawei hms push token:");
                    sb.append(token);
                    EMLog.d("HWHMSPush", sb.toString());
                    // A null or empty token is logged as a failure, and nothing is sent to the
                    // server.
                    if (token != null && !token.equals("")) {
                        EMLog.d("HWHMSPush", "register huawei hms push token success token:" + token);
                        EMClient.getInstance().sendHMSPushTokenToServer(token);
                        return;
                    }
                    EMLog.e("HWHMSPush", "register huawei hms push token fail!");
                    return;
                } catch (ApiException e) {
                    EMLog.e("HWHMSPush", "get huawei hms push token failed, " + e);
                    return;
                }
            default:
                // Starts further decoders for as long as the count, memory and CPU limits allow it.
                while (true) {
                    // The loop ends when the pool is null or a limit refuses another decoder.
                    // Otherwise it repeats after each start attempt, including failed ones.
                    e0_2 pool = ((SkiaPooledImageRegionDecoder) target).a;
                    if (pool == null) {
                        return;
                    }
                    int decoderCount;
                    // The count is read under the pool's own lock.
                    synchronized (pool) {
                        decoderCount = ((ConcurrentHashMap) pool.b).size();
                    }
                    long memoryPerDecoder = ((SkiaPooledImageRegionDecoder) target).f;
                    boolean allowed = false;
                    // lowMemory starts true, so when no ActivityManager is available the system
                    // counts as low on memory and no decoder is added.
                    boolean lowMemory = true;
                    // The checks run in order: fewer than 4 decoders, estimated memory (count
                    // times f) within 20971520 bytes, fewer decoders than CPU cores, and no
                    // low-memory signal. For example, 2 decoders at 8388608 bytes each estimate
                    // 16777216 bytes, which is under the limit.
                    if (decoderCount >= 4) {
                        SkiaPooledImageRegionDecoder.e("No additional decoders allowed, reached hard limit (4)");
                    } else {
                        // The estimate uses the current count, so one more decoder may start even
                        // when the new total would pass the memory limit.
                        long estimatedMemory = decoderCount * memoryPerDecoder;
                        if (estimatedMemory > 20971520) {
                            SkiaPooledImageRegionDecoder.e("No additional encoders allowed, reached hard memory limit (20Mb)");
                        } else if (decoderCount >= Runtime.getRuntime().availableProcessors()) {
                            SkiaPooledImageRegionDecoder.e("No additional encoders allowed, limited by CPU cores (" + Runtime.getRuntime().availableProcessors() + ")");
                        } else {
                            ActivityManager activityManager = (ActivityManager) ((SkiaPooledImageRegionDecoder) target).d.getSystemService("activity");
                            if (activityManager != null) {
                                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                                activityManager.getMemoryInfo(memoryInfo);
                                lowMemory = memoryInfo.lowMemory;
                            }
                            if (lowMemory) {
                                SkiaPooledImageRegionDecoder.e("No additional encoders allowed, memory is low");
                            } else {
                                // The estimate is logged in whole megabytes. For example, 16777216
                                // bytes is logged as 16Mb.
                                SkiaPooledImageRegionDecoder.e(j0_2.r(decoderCount, "Additional decoder allowed, current count is ", ", estimated native memory ") + (estimatedMemory / 1048576) + "Mb");
                                allowed = true;
                            }
                        }
                    }
                    if (!allowed) {
                        return;
                    }
                    try {
                        // If a is null at this point, no decoder starts and the next pass of the
                        // loop returns.
                        if (((SkiaPooledImageRegionDecoder) target).a != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            ((SkiaPooledImageRegionDecoder) target).getClass();
                            SkiaPooledImageRegionDecoder.e("Starting decoder");
                            ((SkiaPooledImageRegionDecoder) target).f();
                            // The time taken by f() is logged in milliseconds.
                            long currentTimeMillis2 = System.currentTimeMillis();
                            SkiaPooledImageRegionDecoder skiaPooledImageRegionDecoder = (SkiaPooledImageRegionDecoder) target;
                            String message = "Started decoder, took " + (currentTimeMillis2 - currentTimeMillis) + "ms";
                            skiaPooledImageRegionDecoder.getClass();
                            SkiaPooledImageRegionDecoder.e(message);
                        }
                    } catch (Exception e) {
                        SkiaPooledImageRegionDecoder skiaPooledImageRegionDecoder2 = (SkiaPooledImageRegionDecoder) target;
                        String message = "Failed to start decoder: " + e.getMessage();
                        skiaPooledImageRegionDecoder2.getClass();
                        SkiaPooledImageRegionDecoder.e(message);
                    }
                }
        }
    }
}
