/*
 * Carries either a loaded bitmap or the exception that stopped it; whichever field is not set
 * stays null.
 */
package bitmapresult;

import android.graphics.Bitmap;

public final class BitmapResult {
    public Bitmap bitmap;
    public Exception exception;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapResult(Exception exception) {
        this.exception = exception;
    }
}
