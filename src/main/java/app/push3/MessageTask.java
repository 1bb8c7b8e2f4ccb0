/*
 * Runs one of three push-related jobs, chosen by the type given at construction. Type 0 reads this
 * package's own PackageInfo and runs the manifest checks in ViewUtils, logging any failure. Type 1
 * takes one queued receiver and intent pair from MessageHandleService.b and calls the matching
 * PushMessageReceiver callbacks, based on message_type or on what the a_2 converter makes of the
 * intent. Any other type uploads a trimmed copy of AppGlobals.callStack as tiny data, at most once
 * per configured interval, and records the upload time in the mipush_extra preferences.
 */
package app.push3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.j0_2;

import app.handlers.Dispatcher;
import app.log.Log2;
import app.tasks.ViewUtils;
import core.AppGlobals;

import com.xiaomi.mipush.sdk.MessageHandleService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.a_2;
import com.xiaomi.push.fq;
import com.xiaomi.push.ib;
import com.xiaomi.push.ic;
import com.xiaomi.push.s2_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageTask implements Runnable {
    /**
     * Selects the job in run: 0 checks the manifest, 1 delivers one queued message, and any other
     * value uploads the call stack.
     */
    public final int type;
    public final Context context;

    public MessageTask(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Stays empty unless the stack-upload branch collects frames; an empty value skips the
        // upload.
        String joinStackTraceElements = "";
        Context context = this.context;
        switch (this.type) {
            case 0:
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4612);
                    ViewUtils.checkManifest(context);
                    ViewUtils.checkPackageInfo(context, packageInfo);
                    ViewUtils.checkPackageComponents(context, packageInfo);
                    return;
                } catch (Throwable th) {
                    // Any Throwable from the package lookup or the checks is logged under the
                    // ManifestChecker tag with an empty message.
                    Log.e("ManifestChecker", "", th);
                    return;
                }
            case 1:
                try {
                    // Each run takes at most one entry from the queue; when the queue is empty
                    // poll gives null and nothing happens.
                    ActivityCallbackListener activityCallbackListener = (ActivityCallbackListener) MessageHandleService.b.poll();
                    if (activityCallbackListener != null) {
                        PushMessageReceiver receiver = activityCallbackListener.receiver;
                        Intent intent = activityCallbackListener.intent;
                        // A missing message_type counts as 1, the path that converts the intent; 3
                        // is a command result, 5 is handled only for the permission error, and
                        // other values are ignored.
                        int intExtra = intent.getIntExtra("message_type", 1);
                        if (intExtra != 1) {
                            if (intExtra != 3) {
                                // For type 5 the receiver gets the error_message array only when
                                // error_type is error_lack_of_permission and the array is present.
                                if (intExtra != 5 || !"error_lack_of_permission".equals(intent.getStringExtra("error_type"))) {
                                    return;
                                }
                                String[] stringArrayExtra = intent.getStringArrayExtra("error_message");
                                if (stringArrayExtra != null) {
                                    receiver.onRequirePermissions(context, stringArrayExtra);
                                    return;
                                }
                                return;
                            }
                            // For type 3 the command is read straight from the key_command extra,
                            // without the converter.
                            MiPushCommandMessage miPushCommandMessage = (MiPushCommandMessage) intent.getSerializableExtra("key_command");
                            receiver.onCommandResult(context, miPushCommandMessage);
                            // Only a register command also reaches onReceiveRegisterResult, and
                            // only a result code of 0 goes on to onRegistered.
                            if (!TextUtils.equals(miPushCommandMessage.getCommand(), fq.COMMAND_REGISTER.a_5)) {
                                return;
                            }
                            receiver.onReceiveRegisterResult(context, miPushCommandMessage);
                            if (miPushCommandMessage.getResultCode() != 0L) {
                                return;
                            }
                            HashMap registrations = RegistrationStore.map;
                            HomeItemClientListBinding.getInstance(context).onRegistered();
                            return;
                        }
                        // Creates the shared converter on first use, falling back to the given
                        // context when there is no application context.
                        if (a_2.b == null) {
                            a_2 converter = new a_2();
                            if ((converter.a = context.getApplicationContext()) == null) {
                                converter.a = context;
                            }
                            a_2.b = converter;
                        }
                        PushMessageHandler.a_2 handledMessage = a_2.b.c(intent);
                        // A missing eventMessageType reads as -1, which later selects the 3007
                        // report rather than 1007.
                        int intExtra2 = intent.getIntExtra("eventMessageType", -1);
                        if (handledMessage == null) {
                            return;
                        }
                        if (handledMessage instanceof MiPushMessage) {
                            MiPushMessage miPushMessage = (MiPushMessage) handledMessage;
                            // Arrived messages skip onReceiveMessage but still reach one of the
                            // three branches below.
                            if (!miPushMessage.isArrivedMessage()) {
                                receiver.onReceiveMessage(context, miPushMessage);
                            }
                            // Exactly one callback follows: a pass-through value of 1 wins over
                            // isNotified, and a message that is neither goes to
                            // onNotificationMessageArrived.
                            if (miPushMessage.getPassThrough() == 1) {
                                s2_2.a(context.getApplicationContext()).f(context.getPackageName(), intent, 2004, "call passThrough callBack");
                                receiver.onReceivePassThroughMessage(context, miPushMessage);
                                return;
                            } else if (miPushMessage.isNotified()) {
                                // eventMessageType 1000 is reported with code 1007; any other
                                // value, including the default -1, is reported with 3007.
                                if (intExtra2 == 1000) {
                                    s2_2.a(context.getApplicationContext()).f(context.getPackageName(), intent, 1007, "call notification callBack");
                                } else {
                                    s2_2.a(context.getApplicationContext()).f(context.getPackageName(), intent, 3007, "call business callBack");
                                }
                                Log2.info("begin execute onNotificationMessageClicked from　" + miPushMessage.getMessageId());
                                receiver.onNotificationMessageClicked(context, miPushMessage);
                                return;
                            } else {
                                receiver.onNotificationMessageArrived(context, miPushMessage);
                                return;
                            }
                        } else if (!(handledMessage instanceof MiPushCommandMessage)) {
                            return;
                        } else {
                            // Command results get the same register handling as message_type 3.
                            MiPushCommandMessage miPushCommandMessage2 = (MiPushCommandMessage) handledMessage;
                            receiver.onCommandResult(context, miPushCommandMessage2);
                            if (!TextUtils.equals(miPushCommandMessage2.getCommand(), fq.COMMAND_REGISTER.a_5)) {
                                return;
                            }
                            receiver.onReceiveRegisterResult(context, miPushCommandMessage2);
                            if (miPushCommandMessage2.getResultCode() != 0L) {
                                return;
                            }
                            HashMap registrations = RegistrationStore.map;
                            HomeItemClientListBinding.getInstance(context).onRegistered();
                            return;
                        }
                    }
                    return;
                } catch (RuntimeException e) {
                    Log2.logThrowable(e);
                    return;
                }
            default:
                // The upload does nothing unless the monitor switch preference is true, and it
                // defaults to false.
                Dispatcher instance = Dispatcher.getInstance(context);
                if (instance.getBooleanPref(ic.AggregationSdkMonitorSwitch.a(), false)) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // With no stored timestamp the default 0 makes the first check pass; Math.abs
                    // also lets a clock set backwards count as elapsed time.
                    if (Math.abs(currentTimeMillis - sharedPreferences.getLong("last_upload_call_stack_timestamp", 0)) >= j0_2.c(ic.AggregationSdkMonitorFrequency, instance, 86400, 60)) {
                        // Depth defaults to 4 frames when the preference is unset.
                        int depth = Dispatcher.getInstance(context).getIntPref(ic.AggregationSdkMonitorDepth.a(), 4);
                        StackTraceElement[] stackTrace = AppGlobals.callStack;
                        // The first four frames are skipped, so a stack of four or fewer frames
                        // gives no upload; with depth 4, a 10-frame stack keeps frames 4 to 7 and
                        // a 6-frame stack keeps frames 4 and 5.
                        if (stackTrace != null && stackTrace.length > 4) {
                            ArrayList frames = new ArrayList();
                            int i = 4;
                            try {
                                while (true) {
                                    StackTraceElement[] currentStack = AppGlobals.callStack;
                                    if (i >= currentStack.length) {
                                        break;
                                    } else if (i < depth + 4) {
                                        frames.add(currentStack[i].toString());
                                        i++;
                                    } else {
                                        break;
                                    }
                                }
                                // ArrayList.toString joins the frames as one bracketed,
                                // comma-separated string.
                                joinStackTraceElements = frames.toString();
                            } catch (Exception e) {
                                // an unreadable stack leaves nothing to upload
                            }
                        }
                        // The timestamp is written only after a non-empty upload, so an empty or
                        // unreadable stack lets the next run try again.
                        if (!TextUtils.isEmpty(joinStackTraceElements)) {
                            ib dataItem = new ib();
                            dataItem.d("monitor_upload");
                            dataItem.c("call_stack");
                            dataItem.a(1L);
                            dataItem.b(joinStackTraceElements);
                            dataItem.a(true);
                            dataItem.a("push_sdk_channel");
                            AppGlobals.sendTinyData(context, dataItem);
                            SharedPreferences.Editor edit = context.getSharedPreferences("mipush_extra", 0).edit();
                            edit.putLong("last_upload_call_stack_timestamp", System.currentTimeMillis());
                            // commit writes synchronously, so the new timestamp is stored before
                            // the task ends.
                            edit.commit();
                        }
                    }
                }
        }
    }
}
