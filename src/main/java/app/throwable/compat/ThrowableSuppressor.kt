package app.throwable.compat

import android.os.Build
import app.throwable.Suppressor

/**
 * 异常压制器
 */
open class ThrowableSuppressor : Suppressor() {

    /**
     * 添加 异常压制
     * @param cause [Throwable] 原始异常
     * @param exception [Throwable] 压制异常
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersion.sdkVersion
        // Below KITKAT the direct call is unavailable, so reflection is used. An unknown version
        // (null) takes the direct call.
        if (sdkVersion != null && sdkVersion < Build.VERSION_CODES.KITKAT) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

}
