/*
 * Runs one of two jobs for its owner, chosen by kind. Kind 0 sends the request through the owner's
 * transport and returns the HTTP status code, or −1 when sending throws IOException. The owner
 * always gets the response back to close, and it is null on failure. Every other kind returns the
 * owner's cache entry for the Long arg.
 */
package app.tasks;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.common.AppGlobals;

import app.handlers.OutgoingRequest;

import app.http.HttpResponse;

public final class RequestCallable implements Callable {
	public final int kind;
	public final IndexClickListener owner;
	public final Object arg;
	
    public RequestCallable(IndexClickListener renderer, Object tileServer, int i) {
        this.kind = i;
		this.owner = renderer;
        this.arg = tileServer;
    }

	@Override
    public final Object call() {
        Object obj = arg;
        IndexClickListener client = owner;
        switch (kind) {
        case 0:
            OutgoingRequest request = (OutgoingRequest) obj;
            String tag = client.tag;
            HttpResponse httpResponse = null;
            try {
                AppGlobals.logDebug(tag, "Sending request: %s", request);
                httpResponse = client.transport.send(request);
                return Integer.valueOf(httpResponse.statusCode);
            } catch (IOException e) {
                AppGlobals.logError(tag, "Request sending failed: %s", Log.getStackTraceString(e));
                return Integer.valueOf(-1);
            } finally {
                // Runs after both returns, so closeResponse can receive null when send threw.
                client.closeResponse(httpResponse);
            }
        default:
            return client.cache.get(((Long) obj).longValue());
        }
    }
}
