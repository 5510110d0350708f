/*
 * Builds a cancelable alert dialog without showing it; the dialog offers to log in or share the
 * product, and the caller supplies the message and what each choice does.
 */
package com.rallemex.rallemex.productdetail.share

import android.content.Context

import com.rallemex.rallemex.R
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

object ShareWinLinkDialog {

    fun build(
        context: Context,
        secondaryMessage: String,
        onShare: () -> Unit,
        onLogin: () -> Unit
    ): CSMaterialAlertDialogBuilder {
        return CSMaterialAlertDialogBuilder(context, 0, false).apply {
            setIcon(R.drawable.layer_notification_circle)
            setMessage(secondaryMessage)
            setCancelable(true)
            // Each button dismisses the dialog before running its callback, so login or sharing
            // opens after it closes.
            setPositiveButton(context.getString(R.string.share_win_link_login)) { dialog, _ ->
                dialog.dismiss()
                onLogin()
            }
            setNegativeButton(context.getString(R.string.share_win_link_share_product)) { dialog, _ ->
                dialog.dismiss()
                onShare()
            }
        }
    }

}
