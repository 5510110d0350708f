/*
 * A sheet that pages through the items held in the activity-scoped CanvasItemsHolder in a
 * RecyclerView with a snap helper, showing an "n/total" indicator. onViewCreated wires the
 * adapter, layout manager, snap helper and buttons, and submits the items. It then sets the
 * indicator to the first page before the scroll listener is added. Saving goes through a confirm
 * dialog. The companion lets another fragment receive a Boolean answer sent under RESULT_KEY.
 */
package com.rallemex.rallemex.canvas.dialog

import app.canvas.adapters.ImagePreviewAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import canvas.CanvasItemsHolder
import canvas.CanvasPreviewAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.rallemex.rallemex.R
import com.rallemex.databinding.DialogCanvasImagePreviewBinding
import app.events.ScrollListener
import extensions.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import extensions.setDebouncedClick
import modal.modalConfirmDialog
import user.KClassifier
import androidx.recyclerview.widget.PagerSnapHelper as RecyclerSnapHelper
import app.ui.sheet.BaseSheetFragment
import viewbinding.viewBindingFragmentWithCallbacks

internal class CanvasPreviewDialogFragment : BaseSheetFragment(R.layout.dialog_canvas_image_preview) {
    /**
     * The binding is valid only between view creation and view destruction; when the view is
     * destroyed, a CanvasPreviewAction built on this fragment runs.
     */
    val binding: DialogCanvasImagePreviewBinding by viewBindingFragmentWithCallbacks(
        DialogCanvasImagePreviewBinding::bind,
        onViewDestroyed = CanvasPreviewAction(this, 1)
    )

    // Each lazy step is built from the previous one before the holder itself is resolved.
    private val previewData: CanvasItemsHolder by activityViewModels()
    private val adapter by lazy { ImagePreviewAdapter() }
    /**
     * Lazy because requireContext throws until the fragment is attached; first use is in
     * onViewCreated, when a context exists.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    val snapHelper by lazy { RecyclerSnapHelper() }
    /**
     * Unlike the lazy fields, this is built when the fragment is constructed and receives this
     * fragment.
     */
    val pageChangeListener = ScrollListener(1, this)

    /** The injecting view model factory (the sheet base's ApiHandlerViewModel), as app.inject.BaseSheet gives its sheets. */
    override val defaultViewModelProviderFactory get() =
        KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun isExpandable() = true

    override fun getDefaultTitle() = getString(R.string.canvas_preview_toolbar_title)

    /**
     * position is zero-based, so position 0 with three items shows "1/3"; the total is read from
     * the holder on each call.
     */
    fun updateIndicator(position: Int) {
        binding.indicatorText.text = "${position + 1}/${previewData.items.size}"
    }

    private fun onSaveClicked() {
        modalConfirmDialog(this, false, CanvasPreviewAction(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rv.setAdapterAndLayoutManager(adapter, layoutManager)
            // Attached after the adapter and layout manager are set on rv.
            snapHelper.attachToRecyclerView(rv)
            customizeEditBtn.setClickAndDisable(
                CanvasPreviewAction(this@CanvasPreviewDialogFragment, 0)
            )
            customizeSaveBtn.setDebouncedClick { onSaveClicked() }
            adapter.submitList(previewData.items as List<Any>)
            updateIndicator(0)

            rv.addOnScrollListener(pageChangeListener)
            // With zero or one item the indicator is hidden, so an empty list's "1/0" text from
            // updateIndicator(0) is never shown.
            indicatorText.visibility = if (previewData.items.size <= 1) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /** The key the preview's answer (save or not) is sent under. */
        const val RESULT_KEY = "CanvasPreviewDialogFragment.Result"

        /** Hands the preview's answer to listener while fragment (shown beside it) is started. */
        fun setResultListener(fragment: Fragment, listener: (Boolean) -> Unit) {
            // Bundle.getBoolean returns false when the key is absent, so a result without the flag
            // reaches listener as false.
            fragment.parentFragmentManager.setFragmentResultListener(RESULT_KEY, fragment) { _, bundle ->
                listener(bundle.getBoolean(RESULT_KEY))
            }
        }
    }
}
