/*
 * A transformation that returns the resource unchanged; it is shared through INSTANCE and adds
 * nothing to the disk cache key.
 */
package transform;

import android.content.Context;

import java.security.MessageDigest;

import load.Transformation;

import resource.Resource;

public final class IdentityTransformation implements Transformation {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The context and the target width and height are ignored.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
