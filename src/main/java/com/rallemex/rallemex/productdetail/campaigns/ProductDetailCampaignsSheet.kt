/*
 * Shows a bottom sheet listing the conditional discounts passed in through navigation arguments,
 * with an optional tooltip line above them. Clicking a campaign follows its link. The adapter's
 * refresh callback updates a flag, and that flag is handed back to the caller as a fragment result
 * when the sheet is dismissed; callers receive it by registering through setResultListener.
 */
package com.rallemex.rallemex.productdetail.campaigns

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.DialogInterface
import androidx.fragment.app.Fragment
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
     * Starts false, so a dismissal without any adapter callback reports no refresh.
     */
    private var refresh = false

    private val binding by viewBindingFragmentWithCallbacks(SheetProductdetailCampaignsBinding::bind)

    private val decoration by lazy {
        TopSpacingDecoration()
    }

    private val adapter by lazy {
        CampaignsSheetAdapter(::onCampaignClick, ::onRefreshChanged)
    }

    private val viewModel: ProductDetailCampaignsSheetArgs by navArgs()

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    override fun getDefaultTitle(): String = viewModel.conditionalResponse.title

    companion object {
        private const val KEY_SEARCH_REFRESH = "ProductDetailCampaignsSheet_Refresh"
        private const val KEY_REQUEST = "ProductDetailCampaignsSheet_Request"

        /** Calls [listener] with the refresh flag this sheet hands back, while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (Boolean) -> Unit) {
            // Reading viewLifecycleOwner requires the fragment's view to exist, so this must be
            // called between onCreateView and onDestroyView; getBoolean falls back to false if the
            // key is missing from the bundle.
            fragment.parentFragmentManager.setFragmentResultListener(KEY_REQUEST, fragment.viewLifecycleOwner) { _, bundle ->
                listener(bundle.getBoolean(KEY_SEARCH_REFRESH))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The current refresh flag is posted under KEY_REQUEST before the base class runs its own
        // dismiss handling.
        resultStore.putResultPairs(KEY_REQUEST, KEY_SEARCH_REFRESH to refresh)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.info.apply {
            text = viewModel.conditionalResponse.toolTip
            // The text is assigned even when it is null or empty; visibility alone decides whether
            // the line shows.
            isGone = viewModel.conditionalResponse.toolTip.isNullOrEmpty()
        }

        binding.rv.setupWithDecorators(
            adapter,
            layoutManager,
            listOf(decoration),
        )
        // The list comes straight from the navigation arguments, so the same items are submitted
        // each time the view is recreated.
        adapter.submitList(viewModel.conditionalResponse.conditionalDiscounts)
    }

    private fun onCampaignClick(campaign: ConditionalDiscount) {
        navController().navigateToLink(campaign.link)
    }

    private fun onRefreshChanged(refresh: Boolean) {
        // Only the latest value counts; it is read once, in onDismiss.
        this.refresh = refresh
    }
}
