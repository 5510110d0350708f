package com.rallemex.rallemex.productdetail.campaigns

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import campaignsheet.CampaignsAdapter
import app.ui.discount.ProductDetailCampaignsSheetArgs
import com.rallemex.databinding.SheetProductdetailCampaignsBinding
import ui.reviews.TopSpacingDecoration
import app.model6.ConditionalDiscount
import navigation.navController
import app.sheet.BaseSheet
import app.ui3.setupWithDecorators
import links.navigateToLink
import viewbinding.viewBindingFragmentWithCallbacks

class ProductDetailCampaignsSheet : BaseSheet(14) {

    /**
     * Last value reported by the adapter through onRefreshChanged. It stays false until the
     * adapter reports a change.
     */
    private var refresh = false

    private val binding by viewBindingFragmentWithCallbacks(SheetProductdetailCampaignsBinding::bind)

    private val decoration by lazy {
        TopSpacingDecoration()
    }

    private val adapter by lazy {
        CampaignsAdapter(::onCampaignClick, ::onRefreshChanged)
    }

    private val viewModel: ProductDetailCampaignsSheetArgs by navArgs()

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun getDefaultTitle(): String = viewModel.conditionalResponse.title

    companion object {
        private const val KEY_SEARCH_REFRESH = "ProductDetailCampaignsSheet_Refresh"
        private const val KEY_REQUEST = "ProductDetailCampaignsSheet_Request"
    }

    override fun sendRefreshRequest() {
        // The current refresh flag is posted under KEY_REQUEST before the base class runs its own
        // refresh handling.
        resultSender().send(KEY_REQUEST, KEY_SEARCH_REFRESH to refresh)
        super.sendRefreshRequest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.info.apply {
            text = viewModel.conditionalResponse.info
            // The info line is hidden when the arguments carry no info text, whether null or
            // empty.
            isGone = viewModel.conditionalResponse.info.isNullOrEmpty()
        }

        binding.rv.setupWithDecorators(
            adapter,
            layoutManager,
            listOf(decoration),
        )
        // Campaigns come only from the navigation arguments, so the list is filled once per view
        // creation and never reloaded here.
        adapter.submitItems(viewModel.conditionalResponse.campaigns)
    }

    private fun onCampaignClick(campaign: ConditionalDiscount) {
        navController().navigateToLink(campaign.link)
    }

    private fun onRefreshChanged(refresh: Boolean) {
        this.refresh = refresh
    }
}
