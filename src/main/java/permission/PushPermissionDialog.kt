package permission

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.rallemex.rallemex.R

/**
 * Asks the user to allow push notifications: "yes" opens this app's notification settings,
 * "later" only closes the dialog. [configure] may change the dialog before it shows.
 */
fun Activity.showPushPermissionDialog(configure: AlertDialog.Builder.() -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(R.string.permission_push_title)
        .setMessage(R.string.permission_push)
        .setPositiveButton(R.string.warning_yes) { _, _ -> openNotificationSettings() }
        .setNegativeButton(R.string.warning_later) { dialog, _ -> dialog.dismiss() }
        .apply(configure)
        .show()
}

private fun Activity.openNotificationSettings() {
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("app_package", packageName)
            .putExtra("app_uid", applicationInfo.uid)
    }
    startActivity(intent)
}
