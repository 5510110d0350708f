package com.base.helper.permission

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The settings button of the permission dialog: opens this app's settings page, where the
 * permissions [helper] asked for can be granted.
 */
class PermissionSettingsListener(val helper: PermissionManager) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = (dialog as? Dialog)?.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
