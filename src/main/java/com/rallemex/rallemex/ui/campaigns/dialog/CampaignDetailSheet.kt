/*
 * Shows one campaign, passed in through navigation arguments, in a bottom sheet. The campaign's
 * title becomes the sheet's default title, its image is loaded from its URL and its detail text is
 * rendered from HTML. The shopping button only closes the sheet.
 */
package com.rallemex.rallemex.ui.campaigns.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetCampaignDetailDialogBinding
import app.inject.BaseSheet
import navargs.CampaignDetailSheetArgs

class CampaignDetailSheet : BaseSheet(8) {

    internal val args: CampaignDetailSheetArgs by navArgs()

    private val binding: SheetCampaignDetailDialogBinding by viewBinding(SheetCampaignDetailDialogBinding::bind)

    override fun getScreenName(): String = "Campaigns Detail"

    override fun getDefaultTitle(): String = args.campaign.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            image.loadImage(args.campaign.imageUrl)
            // Flag 0 is the legacy HTML mode; with null image getter and tag handler, embedded
            // images are not fetched and unknown tags are dropped.
            detail.text = Html.fromHtml(args.campaign.detail, 0, null, null)

            campaignDialogBtnShopping.setOnClickListener {
                dismiss()
            }
        }
    }

}
