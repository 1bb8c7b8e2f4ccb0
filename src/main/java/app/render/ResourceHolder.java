/*
 * Wraps an already loaded Bitmap, byte array or File as a LoadedResource. type records which
 * constructor was used, and each method switches on it to cast data back. Byte arrays and files
 * pass through AppHelper.requireValue, while bitmaps are stored without that call.
 */
package app.render;

import android.graphics.Bitmap;

import app.engine.LoadedResource;
import app.util.BitmapUtil;

import java.io.File;

public final class ResourceHolder implements LoadedResource {
    // 0 = Bitmap, 1 = byte[], 2 = File
    public final int type;
    public final Object data;

    public ResourceHolder(Bitmap data) {
        this.type = 0;
        this.data = data;
    }

    public ResourceHolder(byte[] data) {
        this.type = 1;
        app.common.AppHelper.requireValue(data, "Argument must not be null");
        this.data = data;
    }

    public ResourceHolder(File data) {
        this.type = 2;
        app.common.AppHelper.requireValue(data, "Argument must not be null");
        this.data = data;
    }

    private void clearState() {
    }

    private void reset() {
    }

    private void release() {
    }

    @Override
    public int getSize() {
        int size = 0;

        switch (this.type) {
            case 0:
                size = BitmapUtil.getByteSize((Bitmap)this.data);
                break;
            case 1:
                size = ((byte[]) this.data).length;
                break;
            default:
                size = 1;
                break;
        }

        return size;
    }

    @Override
    public void recycle() {
        switch (this.type) {
        }
    }

    @Override
    public Class getResourceClass() {
        Class cls = null;

        switch (this.type) {
            case 0:
                cls = Bitmap.class;
                break;
            case 1:
                cls = byte[].class;
                break;
            default:
                cls = ((File) this.data).getClass();
                break;
        }

        return cls;
    }

    @Override
    public Object get() {
        Object result = null;

        switch (this.type) {
            case 0:
                result = (Bitmap)this.data;
                break;
            case 1:
                result = (byte[])this.data;
                break;
            default:
                result = (File)this.data;
                break;
        }

        return result;
    }

}
