/*
 * Shows a full-screen, horizontally swiping gallery of the images passed in the navigation
 * arguments, opening at the given position. A pager snap helper stops each swipe on one image, and
 * a scroll listener built on that snapper sends the snapped position to the toolbar page counter.
 * While resumed, the window draws behind the system bars and the inset listener pads the toolbar
 * to stay below them; stopping restores the normal fitting.
 */
package com.rallemex.rallemex.ui.productdetail.imagepreview

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.helper.analytics.SegmentManager
import com.rallemex.databinding.FragmentProductImagePreviewBinding
import app.inject.InjectableFragment
import syrino.SyriNoFragmentArgs
import androidx.recyclerview.widget.PagerSnapHelper as PageSnapper
import syrino.SyriNoHandler
import app.gallery.decoration.SnapPositionScrollListener
import app.productdetail.SliderAdapter
import ui.setClickListener
import ui.setupAdapter
import viewbinding.viewBindingFragmentWithCallbacks

class SyriNoFragment : InjectableFragment(26) {

	lateinit var segmentManager: SegmentManager

	override fun getScreenName(): String? {
		return null
	}

	private val navArgs: SyriNoFragmentArgs by navArgs()

	val binding by viewBindingFragmentWithCallbacks(FragmentProductImagePreviewBinding::bind)

	private val layoutManager by lazy (LazyThreadSafetyMode.NONE) {
		LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
	}
	private val scrollListener by lazy (LazyThreadSafetyMode.NONE) {
		// Uses the snapper declared below; this works because both are lazy, so the snapper is
		// created the first time it is read here.
		SnapPositionScrollListener(recyclerDecorator) { position ->
			updatePageCounter(position)
		}
	}
	private val recyclerDecorator by lazy (LazyThreadSafetyMode.NONE) {
		PageSnapper()
	}

	private val adapter: SliderAdapter by lazy (LazyThreadSafetyMode.NONE) {
		SliderAdapter(false, null, SyriNoHandler(this, 1))
	}

	private val imageCount by lazy (LazyThreadSafetyMode.NONE) {
		navArgs.slider.size
	}

	fun updatePageCounter(page: Int) {
		// Positions are zero-based, so position 2 in a 5-image list shows "3/5".
		binding.contentToolbar.pageCounter.text = String.format("%d/%d", page + 1, imageCount)
	}

	override fun onResume() {
		super.onResume()
		configureStatusBar(requireActivity().window, false)
	}

	override fun onStop() {
		// Runs before super.onStop while the view still exists, because the insets controller
		// needs requireView.
		configureStatusBar(requireActivity().window, true)
		super.onStop()
	}

	private fun configureStatusBar(window: Window, isLight: Boolean) {
		val insetsController = WindowInsetsControllerCompat(window, requireView())
		insetsController.isAppearanceLightStatusBars = isLight
		insetsController.isAppearanceLightStatusBars = isLight
		// False lets content draw edge to edge, and true brings back the usual system-bar fitting.
		WindowCompat.setDecorFitsSystemWindows(window, isLight)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsetsCompat ->
			// Keeps the toolbar clear of the system bars
			val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
			binding.contentToolbar.root.updatePadding(top = systemBars.top)
			// Returned unconsumed so child views still receive the insets.
			windowInsetsCompat
		}

		binding.productImagesRv.setupAdapter(adapter, layoutManager, scrollListener)
		recyclerDecorator.attachToRecyclerView(binding.productImagesRv)
		adapter.submitList(navArgs.slider.toMutableList())

		// Offset 0 puts the chosen image at the left edge, where the snapper rests.
		layoutManager.scrollToPositionWithOffset(navArgs.position, 0)

		binding.contentToolbar.imgBack.setClickListener {
			findNavController().navigateUp()
		}

		// Set straight from the start position so the counter shows a value before any scroll
		// happens.
		updatePageCounter(navArgs.position)
	}
}
