/*
 * Runs one of six jobs chosen by kind, and the three Object fields hold different types for each
 * job. Kind 0 turns a push intent into message objects through the parsers on
 * ItemSelectListener.manager and reports each data message to a statistics service. It then offers
 * every message to that manager's processors, which post callbacks on CallbackHandler.handler;
 * data messages come back as kind 2 tasks. Kind 1 records package broadcasts, kind 2 delivers one
 * DataMessage, and kind 3 runs a CallableTask and posts its result to a handler. Kind 4 forwards
 * an intent to an IntentReceiver, and any other kind downloads a URL into a file and posts
 * progress.
 */
package app.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.meizu.cloud.pushsdk.base.IntentReceiver;
import com.xiaomi.push.h4_2;
import com.xiaomi.push.hz;
import com.xiaomi.push.ic;
import com.xiaomi.push.o_2;
import com.xiaomi.push.r1_2;
import com.xiaomi.push.t1_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.broadcast.ChannelSettings;
import app.callback.CallbackHandler;
import app.command.CommandMessage;
import app.executor.CallableTask;
import app.executor.ResultCallback;
import app.logging.ViewFinder;
import app.parser.MessageParser;
import app.processor.MessageProcessor;
import app.settings.ConfigStore;
import app.tasks.DispatchRunnable;
import app.util.AppGlobals;

public final class PushTask implements Runnable {
    /**
     * Fixed at construction and read only by run to pick a branch.
     */
    public final int kind;
    /**
     * Holds, by kind, the push Intent, the package broadcast Intent, a DataMessage, a
     * ResultCallback, the receiver's Intent or the download URL string.
     */
    public Object payload;
    /**
     * Holds a Context for kinds 0, 1, 2 and 4, the CallableTask for kind 3, or the destination
     * file path for downloads.
     */
    public Object context;
    /**
     * Holds, by kind, the Service callback, a ChannelSettings, the result Handler, an
     * IntentReceiver or the download listener.
     */
    public Object service;

    /**
     * This constructor sets only the kind. The caller must fill context, payload and service
     * before run, because run casts all three.
     */
    public PushTask() {
        this.kind = 3;
    }

    /**
     * The callback must also be a Service, or this cast throws before the task exists.
     */
    public PushTask(Context context, Intent intent, IDataMessageCallBackService iDataMessageCallBackService) {
        this.kind = 0;
        this.context = context;
        this.payload = intent;
        this.service = (Service) iDataMessageCallBackService;
    }

    /**
     * General form used for kinds 1 and 4 and for downloads. The kind decides how run casts each
     * of the three objects.
     */
    public PushTask(Object service, Object context, int kind, Object payload) {
        this.kind = kind;
        this.service = service;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Kind 0 builds one of these for each data message it dispatches. run then calls
     * processMessage with this context and message.
     */
    public PushTask(IDataMessageCallBackService service, Context context, DataMessage payload) {
        this.kind = 2;
        this.service = (Service) service;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        List list;
        switch (taskKind) {
            case 0:
                Intent intent = (Intent) this.payload;
                if (intent == null) {
                    list = null;
                } else {
                    // The default 4096 stays when the type extra is missing or not a number. It
                    // matches neither parser branch, so such an intent yields an empty list.
                    int messageType = 4096;
                    try {
                        messageType = Integer.parseInt(AppGlobals.normalize(intent.getStringExtra("type")));
                    } catch (Exception e) {
                        ViewFinder.error("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
                    }
                    ViewFinder.debug("MessageParser--getMessageByIntent--type:" + messageType);
                    ArrayList arrayList = new ArrayList();
                    // Each parser adds at most one message. A kind 0 parser builds a
                    // CommandMessage for type 4105, and any other kind builds a DataMessage for
                    // types 4103 and 4098.
                    for (MessageParser parser : (ArrayList<MessageParser>) ItemSelectListener.manager.parsers) {
                        if (parser != null) {
                            BaseMode mode = null;
                            switch (parser.kind) {
                                case 0:
                                    if (4105 == messageType) {
                                        try {
                                            CommandMessage commandMessage = new CommandMessage();
                                            commandMessage.code = -2;
                                            // If command or code fails to parse, mode stays null,
                                            // so a malformed command intent adds nothing to the
                                            // list.
                                            commandMessage.command = Integer.parseInt(AppGlobals.normalize(intent.getStringExtra("command")));
                                            commandMessage.code = Integer.parseInt(AppGlobals.normalize(intent.getStringExtra("code")));
                                            commandMessage.content = AppGlobals.normalize(intent.getStringExtra("content"));
                                            AppGlobals.normalize(intent.getStringExtra("appKey"));
                                            AppGlobals.normalize(intent.getStringExtra("appSecret"));
                                            commandMessage.appPackage = AppGlobals.normalize(intent.getStringExtra("appPackage"));
                                            ViewFinder.debug("OnHandleIntent-message:" + commandMessage.toString());
                                            mode = commandMessage;
                                            break;
                                        } catch (Exception e) {
                                            ViewFinder.debug("OnHandleIntent--" + e.getMessage());
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    DataMessage dataMessage = null;
                                    // For any other type this parser adds nothing and no
                                    // statistics intent is sent.
                                    if (4103 != messageType && 4098 != messageType) {
                                        break;
                                    }
                                    try {
                                        DataMessage parsedMessage = new DataMessage();
                                        parsedMessage.setMessageID(AppGlobals.normalize(intent.getStringExtra("messageID")));
                                        parsedMessage.setTaskID(AppGlobals.normalize(intent.getStringExtra("taskID")));
                                        parsedMessage.setAppPackage(AppGlobals.normalize(intent.getStringExtra("appPackage")));
                                        parsedMessage.setTitle(AppGlobals.normalize(intent.getStringExtra("title")));
                                        parsedMessage.setContent(AppGlobals.normalize(intent.getStringExtra("content")));
                                        parsedMessage.setDescription(AppGlobals.normalize(intent.getStringExtra("description")));
                                        String notifyId = AppGlobals.normalize(intent.getStringExtra("notifyID"));
                                        // An empty notifyID becomes 0. A non-numeric one throws,
                                        // which drops the message but still lets the statistics
                                        // step below run.
                                        parsedMessage.setNotifyID(TextUtils.isEmpty(notifyId) ? 0 : Integer.parseInt(notifyId));
                                        dataMessage = parsedMessage;
                                        mode = dataMessage;
                                    } catch (Exception e) {
                                        ViewFinder.debug("OnHandleIntent--" + e.getMessage());
                                    }
                                    // Each data message triggers a statistics intent of type 12291
                                    // with event push_transmit. It carries the task, package and
                                    // message IDs and the original messageType, and is sent to the
                                    // watcher's service action and package.
                                    TextChangeWatcher textChangeWatcher = ItemSelectListener.manager;
                                    textChangeWatcher.getClass();
                                    try {
                                        Intent intent2 = new Intent();
                                        intent2.setAction(textChangeWatcher.serviceAction());
                                        intent2.setPackage(textChangeWatcher.servicePackage());
                                        intent2.putExtra("type", 12291);
                                        intent2.putExtra("taskID", dataMessage.getTaskID());
                                        intent2.putExtra("appPackage", dataMessage.getAppPackage());
                                        intent2.putExtra("messageID", dataMessage.getMessageID());
                                        intent2.putExtra("messageType", messageType);
                                        intent2.putExtra("eventID", "push_transmit");
                                        textChangeWatcher.context.startService(intent2);
                                        // Leaving the switch here keeps mode set, so the message
                                        // is still added after the statistics intent is started.
                                        break;
                                    } catch (Exception e) {
                                        ViewFinder.error("statisticMessage--Exception" + e.getMessage());
                                        break;
                                    }
                            }
                            if (mode != null) {
                                arrayList.add(mode);
                            }
                        }
                    }
                    list = arrayList;
                }
                // Every message is offered to every processor. With two processors that act on
                // data messages, one message is posted twice.
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        BaseMode mode = (BaseMode) it.next();
                        if (mode != null) {
                            Iterator it2 = ((ArrayList<MessageProcessor>) ItemSelectListener.manager.processors).iterator();
                            while (it2.hasNext()) {
                                MessageProcessor processor = (MessageProcessor) it2.next();
                                if (processor != null) {
                                    // The casts run for each processor, so a service that is not a
                                    // Service fails here even for command messages.
                                    Service service = (Service) this.service;
                                    Context context = (Context) this.context;
                                    switch (processor.kind) {
                                        case 0:
                                            // A kind 0 processor acts only on messages whose
                                            // getType is 4105, and any other kind only on 4103.
                                            // Other messages pass through unhandled.
                                            if (mode.getType() == 4105) {
                                                CommandMessage commandMessage = (CommandMessage) mode;
                                                ViewFinder.debug("mcssdk-CallBackResultProcessor:" + commandMessage.toString());
                                                o_2 callback = new o_2(5, processor, commandMessage);
                                                // The callback is posted, not called, so the
                                                // processor runs on the handler's thread after this
                                                // task returns.
                                                CallbackHandler.handler.post(callback);
                                                break;
                                            }
                                            break;
                                        default:
                                            if (mode.getType() == 4103) {
                                                // The data message is sent back through this class
                                                // as kind 2, so processMessage also runs on the
                                                // callback handler's thread.
                                                PushTask messageTask = new PushTask((IDataMessageCallBackService) service, context, (DataMessage) mode);
                                                CallbackHandler.handler.post(messageTask);
                                                break;
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                Context context2 = (Context) this.context;
                Intent intent3 = (Intent) this.payload;
                ChannelSettings channelSettings = (ChannelSettings) this.service;
                channelSettings.getClass();
                try {
                    // Package broadcasts carry data of the form package:name, so split[1] is the
                    // package name. For example, package:com.example gives com.example.
                    String dataString = intent3.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        String[] split = dataString.split(":");
                        if (split.length >= 2 && !TextUtils.isEmpty(split[1])) {
                            String packageName = split[1];
                            long currentTimeMillis = System.currentTimeMillis();
                            ConfigStore instance = ConfigStore.getInstance(context2);
                            // Collection is on by default when the setting has never been stored.
                            boolean collectionEnabled = instance.getBoolean(ic.BroadcastActionCollectionSwitch.a(), true);
                            if (TextUtils.equals("android.intent.action.PACKAGE_RESTARTED", intent3.getAction())) {
                                // Restarted and changed events go into static strings. The first
                                // entry gets a prefix and a colon, and each event then appends
                                // name(timeMillis), for example com.example(1000),.
                                if (com.xiaomi.push.c_2.a(context2, String.valueOf(12), 1L) && collectionEnabled) {
                                    // The prefix is added only while the string is empty, so it
                                    // appears once per run of entries.
                                    if (TextUtils.isEmpty(t1_2.d)) {
                                        t1_2.d += r1_2.b + ":";
                                    }
                                    t1_2.d += packageName + "(" + currentTimeMillis + "),";
                                    return;
                                }
                                return;
                            } else if (TextUtils.equals("android.intent.action.PACKAGE_CHANGED", intent3.getAction())) {
                                if (com.xiaomi.push.c_2.a(context2, String.valueOf(12), 1L) && collectionEnabled) {
                                    if (TextUtils.isEmpty(t1_2.e)) {
                                        t1_2.e += r1_2.c + ":";
                                    }
                                    t1_2.e += packageName + "(" + currentTimeMillis + "),";
                                    return;
                                }
                                return;
                            } else if (TextUtils.equals("android.intent.action.PACKAGE_ADDED", intent3.getAction())) {
                                // Additions and removals that are part of an update, where
                                // EXTRA_REPLACING is true, are skipped. The PACKAGE_REPLACED
                                // branch records updates instead.
                                if (intent3.getExtras().getBoolean("android.intent.extra.REPLACING") || !collectionEnabled) {
                                    return;
                                }
                                // Each accepted event is recorded by ChannelSettings.record with
                                // the action's code as a string and the package name.
                                ChannelSettings.record(context2, String.valueOf(hz.BroadcastActionAdded.a()), packageName);
                                return;
                            } else if (TextUtils.equals("android.intent.action.PACKAGE_REMOVED", intent3.getAction())) {
                                if (intent3.getExtras().getBoolean("android.intent.extra.REPLACING") || !collectionEnabled) {
                                    return;
                                }
                                ChannelSettings.record(context2, String.valueOf(hz.BroadcastActionRemoved.a()), packageName);
                                return;
                            } else if (TextUtils.equals("android.intent.action.PACKAGE_REPLACED", intent3.getAction())) {
                                if (!collectionEnabled) {
                                    return;
                                }
                                ChannelSettings.record(context2, String.valueOf(hz.BroadcastActionReplaced.a()), packageName);
                                return;
                            } else if (TextUtils.equals("android.intent.action.PACKAGE_DATA_CLEARED", intent3.getAction())) {
                                if (!collectionEnabled) {
                                    return;
                                }
                                ChannelSettings.record(context2, String.valueOf(hz.BroadcastActionDataCleared.a()), packageName);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable unused) {
                    return;
                }
            case 2:
                // The service must be both a Service and an IDataMessageCallBackService, or one of
                // the casts throws.
                IDataMessageCallBackService callbackService = (IDataMessageCallBackService) (Service) this.service;
                callbackService.processMessage((Context) this.context, (DataMessage) this.payload);
                return;
            case 3:
                Object result = null;
                try {
                    // A failed call leaves result null, so the callback cannot tell a failure from
                    // a null result.
                    result = ((CallableTask) this.context).call();
                } catch (Exception e) {
                    // a failed call is delivered as a null result
                }
                // The result goes with the ResultCallback to the Handler stored in service, so the
                // callback runs on that handler's thread.
                o_2 reply = new o_2((ResultCallback) this.payload, result, 24, false);
                ((Handler) this.service).post(reply);
                return;
            case 4:
                Context context3 = (Context) this.context;
                Intent intent4 = (Intent) this.payload;
                IntentReceiver intentReceiver = (IntentReceiver) this.service;
                intentReceiver.onHandleIntent(context3, intent4);
                // A shared counter tracks pending intents. The task that brings it to zero quits
                // the shared handler thread.
                if (IntentReceiver.sAtomicInteger.decrementAndGet() == 0) {
                    IntentReceiver.sHandlerThread.quit();
                    return;
                }
                return;
            default:
                // For downloads, payload is the URL and context is the destination path. The file
                // is created or truncated before the connection opens.
                String url = (String) this.payload;
                String path = (String) this.context;
                h4_2 listener = (h4_2) this.service;
                try {
                    File file = new File(path);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length, and that value is
                    // passed to the progress reports unchanged.
                    int contentLength = httpURLConnection.getContentLength();
                    byte[] buffer = new byte[1024];
                    InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                    int total = 0;
                    int sinceLastReport = 0;
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                            total += read;
                            sinceLastReport += read;
                            // Progress is posted after each stretch of more than 153600 bytes,
                            // then the counter restarts. With 1024-byte reads, the first report
                            // comes at 154624 bytes and carries the running total.
                            if (sinceLastReport > 153600) {
                                ((Handler) listener.a).post(new com.gyf.immersionbar.o_2(listener, total, contentLength));
                                sinceLastReport = 0;
                            }
                        } else {
                            httpURLConnection.disconnect();
                            fileOutputStream.close();
                            ((Handler) listener.a).post(new com.gyf.immersionbar.o_2(listener, url, path));
                            return;
                        }
                    }
                } catch (MalformedURLException e) {
                    ((Handler) listener.a).post(new DispatchRunnable(listener, e));
                    return;
                } catch (IOException e) {
                    ((Handler) listener.a).post(new DispatchRunnable(listener, e));
                    return;
                }
        }
    }
}
