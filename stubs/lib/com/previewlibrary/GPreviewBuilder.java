// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): only the indicator kind passed to
// GPreviewActivity as the "type" extra is used.
package com.previewlibrary;

public final class GPreviewBuilder {
    private GPreviewBuilder() { }

    /**
     * Only Number is defined here; the library's enum also has Dot. None of the library's builder
     * methods exist, only the private constructor.
     */
    public enum IndicatorType {
        /** a "current/total" text under the images */
        Number
    }
}
