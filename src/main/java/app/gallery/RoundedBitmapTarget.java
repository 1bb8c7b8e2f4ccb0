/*
 * Image-view target that wraps each delivered bitmap in a RoundedDrawable with a corner radius of
 * 8. It shows the result in the second ImageView passed to the constructor.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.drawable.RoundedDrawable;
import app.target.ImageViewResourceTarget;

public final class RoundedBitmapTarget extends ImageViewResourceTarget {

    public final Context context;
    public final ImageView imageView;

    public RoundedBitmapTarget(ImageView imageView, Context context, ImageView imageView2) {
        // The first ImageView goes to the superclass, while drawing goes to imageView2.
        super(imageView, 0);
        this.context = context;
        this.imageView = imageView2;
    }

    /**
     * 支持圆角
     */
    @Override
    public void setResource(Object data) {
        setBitmap((Bitmap) data);
    }

    /**
     * 支持圆角
     *
     * @param resource the resource
     */
    @Override
    public void setBitmap(Bitmap resource) {
        Context ctx = this.context;
        RoundedDrawable bitmapDrawable = new RoundedDrawable(
                ctx.getResources(), resource);
        // When the radius changes, the paint receives the bitmap shader before the new radius is
        // stored and the drawable is redrawn.
        if (bitmapDrawable.cornerRadius != 8) {
            bitmapDrawable.paint.setShader(bitmapDrawable.shader);
            bitmapDrawable.cornerRadius = 8;
            bitmapDrawable.invalidateSelf();
        }
        this.imageView.setImageDrawable(bitmapDrawable);
    }
}
