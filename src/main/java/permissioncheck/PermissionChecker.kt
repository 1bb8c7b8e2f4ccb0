/*
 * Checks runtime permission grants without requesting anything.
 */
package permissioncheck

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker {
    /** 是否已获得全部权限 */
    fun hasPermissions(context: Context, vararg permissions: String?): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it!!) == PackageManager.PERMISSION_GRANTED }
}
