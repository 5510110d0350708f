/*
 * Shows a sheet whose list is built from navigation arguments in a fixed order: an extra-item
 * image pager, then personalization images, texts and Spotify codes, then action buttons. Groups
 * that are missing or empty are left out. Tapping a button sends its id back as a fragment result
 * under REQUEST_KEY and BUTTON_ID_KEY, then closes the sheet.
 */
package com.rallemex.rallemex.ui.order.detail.sheet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.databinding.SheetOrderDetail2Binding
import app.common.keys.AdditionalProductDesc
import app.common.keys.AdditionalProductImages
import app.common.keys.OrderButtonAction
import app.common.keys.OrderDetail2SheetArgs
import app.common.keys.AdditionalProductAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.sheet.BaseSheet

class OrderDetail2Sheet : BaseSheet(13) {

    /**
     * The title argument is a string resource id, so it is resolved with getString.
     */
    override fun getDefaultTitle(): String? = getString(args.title)
    private val binding by viewBinding(SheetOrderDetail2Binding::bind)

    private val args by navArgs<OrderDetail2SheetArgs>()
    /**
     * The adapter is created lazily once per sheet, and its click payload is cast to a nullable
     * Int button id.
     */
    private val adapter by lazy { AdditionalProductAdapter { onButtonClick(it as Int?) } }

    companion object {
        const val REQUEST_KEY = "OrderDetail2Sheet_Request"
        const val BUTTON_ID_KEY = "OrderDetail2Sheet_ButtonId"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rv) {
            adapter = this@OrderDetail2Sheet.adapter
        }
        val extraItemList = args.extraItemList?.toList()
        val personalizeItem = args.personalize
        val buttonList = args.buttonList?.toList()

        adapter.submitList(
            mutableListOf<Any>().apply {
                // Only the first extra item is marked selected, so three items become true, false,
                // false. toList copies the list but not the items, so these item objects are
                // changed in place. An empty list yields no pager.
                val imagePager = extraItemList?.apply { forEachIndexed { index, extraItem -> extraItem.isSelected = index == 0 } }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(AdditionalProductImages(it)) }
                // Each personalization image becomes an ExtraItem that uses the image value for
                // two fields, and only the first one is selected.
                val additionalItemPagerList = personalizeItem?.images?.mapIndexed { index, item ->
                    ExtraItem(item, null, item, index == 0)
                }
                val additionalItemList = personalizeItem?.texts?.map {
                    AdditionalProductDesc(isSpotify = false, title = it.name, value = it.value)
                }
                val spotifyItemList = personalizeItem?.spotifyCodes?.map {
                    AdditionalProductDesc(isSpotify = true, title = it.name, value = it.value)
                }

                // Personalization content is kept in this order: images, then texts, then Spotify
                // codes. takeIf turns an empty group into null, so nothing is added for it.
                val additionalProductPagerList = mutableListOf<Any>().apply {
                    additionalItemPagerList?.let { additionalProductItem ->
                        if (additionalProductItem.isNotEmpty())
                            add(AdditionalProductImages(additionalProductItem))
                    }
                    additionalItemList?.let(this::addAll)
                    spotifyItemList?.let(this::addAll)
                }.takeIf { it.isNotEmpty() }

                val buttonItemList = buttonList?.map { OrderButtonAction(item = it) }?.takeIf { it.isNotEmpty() }
                // The order of these addAll calls sets the order in which the groups are shown.
                imagePager?.let(this::addAll)

                additionalProductPagerList?.let(this::addAll)

                buttonItemList?.let(this::addAll)
            }
        )
    }

    private fun onButtonClick(buttonId: Int?) {
        // The tapped button id, which may be null, goes to whichever listener is registered for
        // REQUEST_KEY, and popping afterward dismisses the sheet.
        setFragmentResult(REQUEST_KEY, bundleOf(BUTTON_ID_KEY to buttonId))
        findNavController().popBackStack()
    }
}
