package app.request;

import android.content.Context;
import android.net.Uri;

/**
 * Holds a Context and a Uri for a request.
 */
public final class RequestHolder extends ActivityCallbackListener {

    public Context context;
    public Uri uri;
}
