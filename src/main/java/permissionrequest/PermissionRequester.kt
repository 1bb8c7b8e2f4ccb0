/*
 * Thin wrapper around the system permission request.
 */
package permissionrequest

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRequester {
    /**
     * Results come back to the activity's onRequestPermissionsResult with this requestCode.
     */
    fun requestPermissions(requestCode: Int, activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
