/*
 * Shows the image URLs from the navigation arguments in a ViewPager2 with a thumbnail list, and
 * tapping a thumbnail moves the pager. A callback built from this sheet follows page changes, and
 * onViewCreated wires and fills the lazily created adapters.
 */
package com.rallemex.rallemex.ui.common.imageslider

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.inject.BaseSheet
import app.binding.SheetImageSliderBinding
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.DimensionUtils
import imageslider.ImageSliderSheetArgs
import imageslider.SliderSelectionListener
import imageslider2.PagerAdapter
import imageslider2.ThumbnailAdapter
import androidx.viewpager2.widget.MarginPageTransformer as PageTransformer

class ImageSliderSheet : BaseSheet(17) {

    override fun getDefaultTitle(): String? = viewModel.title

    val binding by viewBindingFragmentWithCallbacks(SheetImageSliderBinding::bind)

    /**
     * Navigation arguments that supply the title and the image URLs.
     */
    private val viewModel by navArgs<ImageSliderSheetArgs>()

    val thumbnailAdapter by lazy {
        ThumbnailAdapter(onClick = { position ->
            binding.viewPagerImages.currentItem = position
        })
    }

    private val padding = DimensionUtils.dpToPx(16)

    private val imageAdapter by lazy { PagerAdapter() }

    // Keeps the selected thumbnail in step with the visible page.
    private val pageChangeCallback by lazy {
        SliderSelectionListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPagerImages.adapter = imageAdapter
        binding.recyclerViewThumbnails.adapter = thumbnailAdapter
        // With clipping off and 16dp side padding, neighbouring pages show in the padding. The
        // transformer adds a 4dp margin between pages, and three pages on each side stay laid out.
        binding.viewPagerImages.apply {
            offscreenPageLimit = 3
            clipChildren = false
            clipToPadding = false
            setPadding(padding, 0, padding, 0)
            setPageTransformer(PageTransformer(DimensionUtils.dpToPx(4)))
        }
        binding.viewPagerImages.registerOnPageChangeCallback(pageChangeCallback)
        thumbnailAdapter.items = viewModel.imageUrls.toList()
        // The thumbnail list is replaced by assignment, while the pager's list is appended to in
        // place.
        imageAdapter.items.addAll(viewModel.imageUrls.toList())
    }
}
