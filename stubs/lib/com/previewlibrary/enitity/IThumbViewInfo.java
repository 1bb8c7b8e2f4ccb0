// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): one image handed to GPreviewActivity.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    /** The image's address (http(s) url or file path). */
    String getUrl();

    /** Where the thumbnail sits on screen. */
    Rect getBounds();

    String getVideoUrl();
}
