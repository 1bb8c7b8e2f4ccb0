/*
 * Performs no real decoding: it wraps a model that is already a Bitmap, Drawable or File into a
 * LoadedResource chosen by type. handles accepts every model for every type. The model must
 * therefore already match the configured type, or the cast in decode throws ClassCastException.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.engine.LoadedResource;
import app.load.Options;
import app.load.ResourceDecoder;
import app.resource.DrawableResource;

import java.io.File;

public final class ObjectResourceDecoder implements ResourceDecoder {
    // 0 = Bitmap, 1 = Drawable, otherwise File
    public final int type;

    public ObjectResourceDecoder(int type) {
        this.type = type;
    }

    @Override
    public LoadedResource decode(Object model, int width, int height, Options options) {
        LoadedResource result = null;

        // Width, height and options play no part in the result.
        switch (this.type) {
            case 0:
                result = new ResourceHolder((Bitmap)model);
                break;
            case 1:
                Drawable drawable = (Drawable)model;
                // A null Drawable yields a null result instead of a wrapper, whereas a null Bitmap
                // is wrapped as is.
                if (drawable != null) {
                    result = new DrawableResource(drawable, 0);
                    break;
                } else {
                    result = null;
                }

                break;
            default:
                result = new ResourceHolder((File)model);
                break;
        }

        return result;
    }

    @Override
    public boolean handles(Object model, Options options) {
        boolean result = true;

        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }

        return result;
    }
}
