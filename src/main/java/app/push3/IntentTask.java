/*
 * Runs one of two jobs on a worker, chosen by the type given at construction: type 0 starts a
 * service with the stored intent, and any other type routes an incoming push intent by its action.
 * Wake-up, tiny-data and hybrid-click actions are checked first; in process mode 1 the intent is
 * then converted by the shared a_2 converter and passed to PushMessageHandler. Otherwise a
 * log-sync action queues a BackgroundTask, and anything else is rebroadcast to a receiver in this
 * package that extends PushMessageReceiver. Failures are caught and logged, and on the routing
 * path also passed to s2_2.a(context).
 */
package app.push3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.log.Log2;
import app.tasks.ViewUtils;
import core.AppGlobals;
import util.ViewFinder;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.a_2;
import com.xiaomi.push.g_2;
import com.xiaomi.push.ib;
import com.xiaomi.push.s2_2;
import com.xiaomi.push.v4_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IntentTask implements Runnable {
    /**
     * Selects the branch in run: 0 starts a service, and any other value routes a push intent.
     */
    public final int type;
    public final Context context;
    public final Intent intent;

    public IntentTask(Context context, Intent intent, int i) {
        this.type = i;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        Context context = this.context;
        switch (this.type) {
            case 0:
                try {
                    // startService can throw, for example when the app is not allowed to start a
                    // service at that moment; only the exception message is logged and the task
                    // ends.
                    context.startService(intent);
                    return;
                } catch (Exception e) {
                    Log2.info(e.getMessage());
                    return;
                }
            default:
                ArrayList arrayList = PushMessageHandler.b;
                try {
                    // These action checks come before the process-mode check, so these three
                    // actions are handled in every process mode.
                    if ("com.xiaomi.mipush.sdk.WAKEUP".equals(intent.getAction())) {
                        ViewUtils.handleWakeup(context, intent);
                        return;
                    } else if ("com.xiaomi.mipush.SEND_TINYDATA".equals(intent.getAction())) {
                        ib dataItem = new ib();
                        v4_2.J(dataItem, intent.getByteArrayExtra("mipush_payload"));
                        Log2.debug("PushMessageHandler.onHandleIntent " + dataItem.d());
                        AppGlobals.sendTinyData(context, dataItem);
                        return;
                    } else if ("com.xiaomi.mipush.sdk.HYBRID_NOTIFICATION_CLICK".equals(intent.getAction())) {
                        MiPushMessage miPushMessage = (MiPushMessage) intent.getSerializableExtra("mipush_payload");
                        String stringExtra = intent.getStringExtra("mipush_hybrid_app_pkg");
                        // Both hybrid handlers get the same message; the second also gets the
                        // mipush_hybrid_app_pkg extra, which is null when the intent lacks it.
                        IndexClickListener.onHybridNotificationClick(context, miPushMessage);
                        CheckedChangeListener.notifyHybridApp(context, stringExtra, miPushMessage);
                        return;
                    } else if (1 == ViewFinder.getProcessMode(context)) {
                        // An empty PushMessageHandler.b list drops the message with a level-4 log
                        // instead of converting it.
                        if (PushMessageHandler.b.isEmpty()) {
                            Log2.logAt(4, "receive a message before application calling initialize");
                            return;
                        }
                        // Creates the shared converter on first use, keeping the application
                        // context, or the given context when that is null.
                        if (a_2.b == null) {
                            a_2 converter = new a_2();
                            if ((converter.a = context.getApplicationContext()) == null) {
                                converter.a = context;
                            }
                            a_2.b = converter;
                        }
                        // A null result means the intent produced nothing to dispatch.
                        PushMessageHandler.a_2 handledMessage = a_2.b.c(intent);
                        if (handledMessage != null) {
                            PushMessageHandler.e(handledMessage);
                            return;
                        }
                        return;
                    } else if ("com.xiaomi.mipush.sdk.SYNC_LOG".equals(intent.getAction())) {
                        g_2.a(context).d(new BackgroundTask(context, 1, false), 0);
                        return;
                    } else {
                        // Builds a RECEIVE_MESSAGE broadcast limited to this package that carries
                        // every extra of the incoming intent.
                        Intent intent2 = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
                        intent2.setPackage(context.getPackageName());
                        intent2.putExtras(intent);
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent2, 32);
                            ResolveInfo resolveInfo = null;
                            if (queryBroadcastReceivers != null) {
                                Iterator<ResolveInfo> it = queryBroadcastReceivers.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    ResolveInfo next = it.next();
                                    ActivityInfo activityInfo = next.activityInfo;
                                    // The first receiver declared in this package whose class
                                    // extends PushMessageReceiver is used; if Class.forName cannot
                                    // load one entry's class, the whole search stops and the catch
                                    // below reports it.
                                    if (activityInfo != null && activityInfo.packageName.equals(context.getPackageName()) && PushMessageReceiver.class.isAssignableFrom(Class.forName(next.activityInfo.name))) {
                                        resolveInfo = next;
                                        break;
                                    }
                                }
                            }
                            if (resolveInfo != null) {
                                PushMessageHandler.d(context, intent2, resolveInfo);
                                return;
                            }
                            // With no matching receiver the message is not delivered; the failure
                            // is logged and reported with the original intent.
                            Log2.logAt(4, "cannot find the receiver to handler this message, check your manifest");
                            s2_2.a(context).d(intent, context.getPackageName(), "cannot find the receiver to handler this message, check your manifest");
                            return;
                        } catch (Exception e2) {
                            Log2.logThrowable(e2);
                            s2_2.a(context).g(context.getPackageName(), intent, e2);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // Anything else thrown while routing, Errors included, is logged and reported
                    // with the package name and intent.
                    Log2.logThrowable(th);
                    s2_2.a(context).g(context.getPackageName(), intent, th);
                    return;
                }
        }
    }
}
