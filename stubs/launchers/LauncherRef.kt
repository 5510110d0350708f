// Stand-in for the Facebook SDK's launcher holder: the activity-result launcher of a login, kept
// until its result arrives.
package launchers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class LauncherRef {
    var launcher: ActivityResultLauncher<Intent>? = null
}
