/*
 * Holds a Messenger to a remote service for one PushServiceClient. On connect it stores the
 * Messenger, clears the connecting flag, and sends every message that was queued in
 * pendingMessages. On disconnect it drops the Messenger and clears the flag.
 */
package app.push3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.log.Log2;

public final class MessengerServiceConnection implements ServiceConnection {

    public final PushServiceClient owner ;

    public MessengerServiceConnection(PushServiceClient client) {
        owner = client ;
    }


    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {

        PushServiceClient client = owner ;

        // Holding the client's lock makes the flush and the clear one step for other code that
        // locks the same client. A failed send is only logged and the loop goes on, so the queue
        // is emptied even when a send fails.
        synchronized (client){
            //获取远程代理
            client.messenger = new Messenger(service);
            //设置连接标志位
            client.connecting = false;
            //循环遍历

            for (Message message :client.pendingMessages ) {
                Message next = message ;
                try {
                    client.messenger.send(next);
                } catch (RemoteException e) {
                    Log2.logThrowable(e);
                }

            }
            //清除 上一次没有发送的消息

            client.pendingMessages.clear();
        }

        return ;

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

        PushServiceClient client = owner ;

        // With the messenger null and connecting false, the client has no live channel and is not
        // marked as waiting for one.
        client.messenger = null ;
        client.connecting = false;

        return ;
    }

}
