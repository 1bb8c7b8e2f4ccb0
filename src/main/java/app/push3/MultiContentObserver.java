/*
 * Runs one of four change reactions, chosen by the type code fixed at construction, with target
 * cast to the class that type expects. Type 0 waits for device provisioning on a
 * PushServiceClient. Type 1 reacts to extreme power mode on an XMPushService. Type 2 posts
 * download progress to a handler. Any other type requeries a cursor held by an o2. The two
 * one-argument constructors fix types 2 and 3. With the general constructor, a target that does
 * not match its type fails the cast in onChange with ClassCastException.
 */
package app.push3;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.appcompat.widget.o2;
import androidx.recyclerview.widget.g_2;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.t_2;
import com.caldenex.medical.dialog.BitmapCompressor;

import app.handlers.ServiceTask;
import app.log.Log2;

public final class MultiContentObserver extends ContentObserver {

    //类型区分
    public final int type;
    //类型不同 目标不同
    public final Object target;


    public MultiContentObserver(Object target, Handler handler,int type) {
        super(handler);
        //观察的类型 标记
        this.type = type;
        this.target = target ;
    }

    /**
     * Only type 3 is told of changes it made itself; every other type keeps the default answer.
     */
    @Override
    public boolean deliverSelfNotifications() {
        //只有类型3接收自身发出的变更
        switch (type) {
            case 3:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (type){
            case 0:
                PushServiceClient client = (PushServiceClient)target ;
                client.deviceProvisioned = BitmapCompressor.getInstance(client.context).getDeviceProvisioned();
                // A nonzero value means provisioned. The observer then unregisters so it fires no
                // more, and it replays the held intent only when t_2.h passes. Nulling the intent
                // stops it from being replayed twice.
                if (client.deviceProvisioned != 0) {
                    //反注册
                    client.context.getContentResolver().unregisterContentObserver(this);
                    if (t_2.h(client.context) && (client.pendingIntent != null)) {
                        client.handleIntent(client.pendingIntent);
                        client.pendingIntent = null;
                    }
                }

                break;
            case 1:
                super.onChange(selfChange);
                XMPushService service = (XMPushService)target;
                // Mode counts as on only in the com.xiaomi.xmsf package and only when the secure
                // setting equals 1. A missing setting reads as 0, which means off.
                boolean v = "com.xiaomi.xmsf".equals(service.getPackageName()) && Settings.Secure.getInt(service.getContentResolver(), "EXTREME_POWER_MODE_ENABLE", 0) == 1;
                Log2.info("ExtremePowerMode:" + v);
                if (v) {
                    service.n(new ServiceTask(service,23));
                } else {
                    service.q(true);
                }
                break;
            case 2:
                g_2 holder = (g_2) target ;
                Cursor cursor = null;
                // These defaults, bytes -1, total -1 and status 0, are sent as they are when the
                // cursor is null or empty. The query filters on download id 0.
                int[] value = { -1, -1, 0 };
                try {
                    cursor = ((DownloadManager) holder.b).query((new DownloadManager.Query()).setFilterById( new long[]{ 0 }));
                    if ((cursor != null) && cursor.moveToFirst()) {
                        value[0] = cursor .getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                        value[1] = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
                        value[2] = cursor.getInt(cursor.getColumnIndex("status"));
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
                // The message carries bytes so far in arg1, total size in arg2 and the boxed
                // status in obj.
                Message.obtain((Handler) holder.e, 0, value[0], value[1] , value[2]).sendToTarget();
                break;
            // This branch covers type 3 and any unlisted code. It requeries only when flag b is
            // set and the cursor is open, and it stores the result in a.
            default:
                o2 xoo = (o2) target ;
                if (xoo.b && xoo.c != null && !xoo.c.isClosed()) {
                    xoo.a = xoo.c.requery();
                }
                break;
        }

    }

    /**
     * The holder's handler both delivers the callbacks and receives the progress messages from
     * type 2.
     */
    public MultiContentObserver(g_2 holder) {
        super((Handler) holder.e);
        this.type = 2;
        this.target = holder;
    }

    public MultiContentObserver(o2 xoo) {
        // A no-argument Handler binds to the calling thread's Looper, so this constructor needs a
        // thread that has one.
        super(new Handler());
        this.type = 3;
        this.target = xoo;
    }
}
