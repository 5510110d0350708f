/*
 * Shares a product's short link, first offering a one-time dialog that can send the user to login
 * instead. A stored preference flag decides whether that dialog still needs to appear.
 */
package com.rallemex.rallemex.productdetail.share

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.directions.authAction
import app.text2.TextHelper
import dialogs.DialogHelper

import unnamed.AppPreferences

object ShareWinLinkHandler {

    private fun shareText(context: Context, link: String) {
        TextHelper.shareLink(DialogHelper.activity(context), link)
    }

    fun share(
        coreFragment: Fragment,
        secondaryMessage: String?,
        shortLink: String
    ) {
        // The dialog is shown only once; afterwards the link is shared directly
        if (secondaryMessage.isNullOrEmpty() || AppPreferences.getInstance().isShareWinLinkDialogShown()) {
            shareText(coreFragment.requireContext(), shortLink)
        } else {
            // The flag is saved before the dialog shows, so cancelling the dialog still counts as
            // having seen it, and the next call shares directly.
            AppPreferences.getInstance().setShareWinLinkDialogShown(true)
            ShareWinLinkDialog.build(
                coreFragment.requireContext(),
                secondaryMessage = secondaryMessage,
                onShare = { shareText(coreFragment.requireContext(), shortLink) },
                onLogin = { NavHostFragment.findNavController(coreFragment).navigate(authAction()) }
            ).show()
        }
    }

}
