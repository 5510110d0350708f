package com.rallemex.rallemex.canvas.dialog

import app.canvas.adapters.ImagePreviewAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import canvas.CanvasItemsHolder
import canvas.CanvasPreviewAction
import canvas.CanvasStoreOwnerProvider
import com.rallemex.rallemex.R
import com.rallemex.databinding.DialogCanvasImagePreviewBinding
import common.LazyCombiner
import app.events.ScrollListener
import extensions.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import extensions.setDebouncedClick
import helper.DialogHelper
import lazyutil.LazyValueMapper
import providers.FragmentValueFactory
import recycler.RecyclerSnapHelper
import app.ui.sheet.BaseSheetFragment
import viewbinding.viewBindingFragmentWithCallbacks

internal class CanvasPreviewDialogFragment : BaseSheetFragment(R.layout.dialog_canvas_image_preview) {
    val binding: DialogCanvasImagePreviewBinding by viewBindingFragmentWithCallbacks(
        onViewDestroyed = CanvasPreviewAction(this, 1)
    )

    // Each lazy step is built from the previous one before the holder itself is resolved.
    private val previewData: CanvasItemsHolder by run {
        val source = lazy(CanvasStoreOwnerProvider(this, 0))
        val mapped = lazy(LazyValueMapper(source, 16))
        val combined = lazy(LazyCombiner(source, mapped, 6))
        lazy(FragmentValueFactory(14, this, LazyValueMapper(combined, 17)))
    }
    private val adapter by lazy { ImagePreviewAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val snapHelper by lazy { RecyclerSnapHelper() }
    private val pageChangeListener = ScrollListener(1, this)

    override fun isExpandable() = true

    override fun getDefaultTitle() = getString(R.string.canvas_preview_toolbar_title)

    fun updateIndicator(position: Int) {
        // The counter is 1-based over the total item count, so position 0 of 3 items reads "1/3".
        binding.indicatorText.text = "${position + 1}/${previewData.items.size}"
    }

    private fun onSaveClicked() {
        DialogHelper.show(this, false, CanvasPreviewAction(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rv.setAdapterAndLayoutManager(adapter, layoutManager)
            snapHelper.attachToRecyclerView(rv)
            customizeEditBtn.setClickAndDisable(
                CanvasPreviewAction(this@CanvasPreviewDialogFragment, 0)
            )
            customizeSaveBtn.setDebouncedClick(onClick = this@CanvasPreviewDialogFragment::onSaveClicked)
            // Reading items here resolves the lazy previewData chain on first access, after the
            // view exists.
            adapter.setItems(previewData.items)
            // Sets the first page's text before any scroll happens, so the counter is not blank on
            // open.
            updateIndicator(0)

            rv.addOnScrollListener(pageChangeListener)
            // Hidden for zero or one item: a single page needs no counter, and an empty list would
            // otherwise show "1/0".
            indicatorText.visibility = if (previewData.items.size <= 1) View.GONE else View.VISIBLE
        }
    }

    companion object
}
