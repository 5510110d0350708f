package com.rallemex.rallemex.productdetail.share

import android.content.Context

import com.rallemex.rallemex.ui.auth.AuthPagerFragment
import com.seltavel.core.CoreFragment

import unnamed.AppPreferences
import unnamed.ShareHelper

object ShareWinLinkHandler {

    private fun shareText(context: Context, link: String) {
        ShareHelper.shareText(context, link)
    }

    fun share(
        coreFragment: CoreFragment,
        secondaryMessage: String?,
        shortLink: String
    ) {
        // The dialog is shown only once; afterwards the link is shared directly
        if (secondaryMessage.isNullOrEmpty() || AppPreferences.getInstance().isShareWinLinkDialogShown()) {
            shareText(coreFragment.requireContext(), shortLink)
        } else {
            // The flag is stored before the dialog appears. Cancelling the dialog without choosing
            // still counts as shown.
            AppPreferences.getInstance().setShareWinLinkDialogShown(true)
            ShareWinLinkDialog.build(
                coreFragment.requireContext(),
                secondaryMessage = secondaryMessage,
                onShare = { shareText(coreFragment.requireContext(), shortLink) },
                onLogin = { coreFragment.navigateTo(AuthPagerFragment.newInstance()) }
            ).show(coreFragment)
        }
    }

}
