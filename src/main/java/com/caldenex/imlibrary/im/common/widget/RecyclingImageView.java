package com.caldenex.imlibrary.im.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import im.app.client.core.common.utils.drawable.RecyclingDrawable;

/**
 * 处理Drawables 防止内存泄露
 */
public class RecyclingImageView extends AppCompatImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    /**
     * The new drawable is marked in use before the old one is released. If the same drawable is
     * set again, its count goes up and then back down, and never reaches zero in between.
     */
    @Override
    public void setImageDrawable(Drawable newDrawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(newDrawable);

        // Notify new Drawable that it is being displayed
        markDrawableInUse(newDrawable, true);

        // Notify old Drawable so it is no longer being displayed
        markDrawableInUse(previousDrawable, false);
    }

    /**
     * 根据drawable类型标记
     */
    public static void markDrawableInUse(Drawable drawable, boolean inUse) {
        if (drawable instanceof RecyclingDrawable) {
            // If the drawable is being displayed (or no longer being displayed)
            // then notify it
            RecyclingDrawable recyclingDrawable = (RecyclingDrawable) drawable;
            // The counter and flag change under the drawable's own lock. checkState runs after the
            // lock is released.
            synchronized (recyclingDrawable) {
                if (inUse) {
                    recyclingDrawable.displayRefCount++;
                    recyclingDrawable.hasBeenDisplayed = true;
                } else {
                    recyclingDrawable.displayRefCount--;
                }
            }

            recyclingDrawable.checkState();
        } else if (drawable instanceof LayerDrawable) {
            // 递归检查
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Layers are walked recursively so nested RecyclingDrawables are counted too. Any
            // other drawable type, and null, is ignored.
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                markDrawableInUse(layerDrawable.getDrawable(i), inUse);
            }
        }
    }
}
