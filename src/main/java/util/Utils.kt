package util

/**
 * 图片路径判断
 */
object Utils {

    /** 是否为本机上的文件（绝对路径、file:// 或 content://），而不是服务器上的地址 */
    fun isLocalHttpPath(path: String): Boolean =
        path.startsWith("/") || path.startsWith("file://") || path.startsWith("content://")
}
