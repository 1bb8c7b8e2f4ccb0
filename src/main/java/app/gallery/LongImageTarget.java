/*
 * Shows a loaded bitmap in one of two views. Images more than three times taller than wide go to a
 * SubsamplingScaleImageView with zoom and pan enabled; all others go to a PhotoView. setResource
 * toggles visibility so exactly one view shows, then hands the bitmap to it. A null bitmap leaves
 * both views untouched.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import app.common.BitmapImageSource;
import app.target.ViewResourceTarget;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class LongImageTarget extends ViewResourceTarget {

    public final SubsamplingScaleImageView longImageView;
    public final PhotoView photoView;

    public LongImageTarget(PhotoView view, SubsamplingScaleImageView longImageView, PhotoView photoView) {
        super(view);
        this.longImageView = longImageView;
        this.photoView = photoView;
    }

    @Override
    public void setResource(Object data) {
        Bitmap bitmap = (Bitmap) data;
        if (bitmap != null) {
            // Despite its name, the flag marks tall images: a 300×1000 bitmap gives 1000 > 900 and
            // is shown as a long image, while a 300×900 bitmap is not.
            boolean containsGifFlag = bitmap.getHeight() > bitmap.getWidth() * 3;
            this.longImageView.setVisibility(containsGifFlag ? View.VISIBLE : View.GONE);
            this.photoView.setVisibility(containsGifFlag ? View.GONE : View.VISIBLE);
            if (containsGifFlag) {
                // 加载长图
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setPanEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                // The long view starts from a fixed initial state centred at (0, 0), not a
                // restored one.
                this.longImageView.q(new BitmapImageSource(bitmap),
                        new ImageViewState(0, new PointF(0, 0), 0));
            } else {
                this.photoView.setImageBitmap(bitmap);
            }
        }
    }
}
