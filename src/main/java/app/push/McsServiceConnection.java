/*
 * Binds to a service, sends it one bundle and unbinds. On connect, the binder becomes an
 * IMcsSdkService: the local object if the service runs in this process, otherwise a
 * McsSdkServiceProxy over the binder. A copy of the intent's extras is then passed to process, and
 * the connection unbinds from the TextChangeWatcher's context. A failed call is only logged, and
 * the unbind still runs.
 */
package app.push;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import app.aidl.IMcsSdkService;
import app.aidl.McsSdkServiceProxy;
import app.aidl.McsSdkServiceStub;
import app.logging.ViewFinder;

public final class McsServiceConnection implements ServiceConnection {
    public final TextChangeWatcher manager;
    public final Intent intent;

    public McsServiceConnection(TextChangeWatcher textChangeWatcher, Intent intent) {
        this.manager = textChangeWatcher;
        this.intent = intent;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Bundle bundle = new Bundle();
        // The service gets a fresh bundle filled from the extras, not the intent itself.
        bundle.putAll(this.intent.getExtras());
        try {
            int stubCode = McsSdkServiceStub.code;
            IMcsSdkService mcsSdkService;
            if (iBinder == null) {
                mcsSdkService = null;
            } else {
                // A binder in the same process returns its local object. A remote binder returns
                // null here and is wrapped in a proxy that forwards calls through it.
                IInterface localInterface = iBinder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                if (localInterface != null && localInterface instanceof IMcsSdkService) {
                    mcsSdkService = (IMcsSdkService) localInterface;
                } else {
                    McsSdkServiceProxy proxy = new McsSdkServiceProxy();
                    proxy.remote = iBinder;
                    mcsSdkService = proxy;
                }
            }
            ((McsSdkServiceProxy) mcsSdkService).process(bundle);
        } catch (Exception e) {
            ViewFinder.debug("bindMcsService exception:" + e);
        }
        // This runs after the single call whether or not process threw, so each bind delivers
        // exactly one bundle.
        this.manager.context.unbindService(this);
    }

    /**
     * Nothing is kept between connections, so a disconnect needs no cleanup.
     */
    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
