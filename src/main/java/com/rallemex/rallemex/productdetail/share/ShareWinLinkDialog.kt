package com.rallemex.rallemex.productdetail.share

import android.content.Context

import com.base.views.dialogs.CSDialogBuilder
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.dip

/**
 * The positive button logs in and the negative button shares, so the accept styling goes to login.
 */
object ShareWinLinkDialog {

    fun build(
        context: Context,
        secondaryMessage: String,
        onShare: () -> Unit,
        onLogin: () -> Unit
    ): CSDialogBuilder {
        val cancelUi = CSDialogBuilder.ButtonUI(
            backgroundBorderRes = R.color.stroke_border_gray,
            textColorRes = R.color.color_black,
            rippleColorRes = R.color.stroke_border_gray
        )
        val acceptUi = CSDialogBuilder.ButtonUI(
            backgroundColorRes = R.color.cs_green,
            textColorRes = R.color.color_white,
            rippleColorRes = R.color.colorAccent
        )
        return CSDialogBuilder()
            .setIconSize(dip(82))
            .setIcon(R.drawable.layer_notification_circle)
            .setMessage(secondaryMessage)
            .setCancelable(true)
            .setButtonOrientation(CSDialogBuilder.ButtonOrientation.HORIZONTAL)
            .setPositiveButton(context.getString(R.string.share_win_link_login), acceptUi)
            .setPositiveClickListener {
                // The dialog is closed before the callback runs, so a callback that navigates or
                // opens the share sheet starts with no dialog on screen.
                it.dismiss()
                onLogin()
            }
            .setNegativeButton(context.getString(R.string.share_win_link_share_product), cancelUi)
            .setNegativeClickListener {
                it.dismiss()
                onShare()
            }
    }

}
