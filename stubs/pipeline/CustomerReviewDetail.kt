// Stand-in for the obfuscated permission helper that the camera internals reach under this name
// (DispatchAction branch 6): tells whether every named permission is granted. Local only.
package pipeline

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CustomerReviewDetail {
    @JvmStatic
    fun resolve(activity: Activity, permissions: List<*>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it as String) == PackageManager.PERMISSION_GRANTED }
}
