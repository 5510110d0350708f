/*
 * Shows an order item's customizations as a read-only list. The navigation arguments carry the
 * items, and once the view exists they go to a diffing adapter on a vertical list. The adapter and
 * layout manager are created on first use, in onViewCreated. The binding's callback clears the
 * recycler view.
 */
package com.rallemex.rallemex.torvitra

import app.format.CustomizePreviewAdapter as PreviewAdapter
import app.format.ItemDiffCallback
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.databinding.TorviTraPreviewFragmentBinding
import recycler.setupRecyclerView
import app.ui3.clearRecyclerView
import ui.base.HiltFragmentBase
import app.customize.upload.TorviTraPreviewFragmentArgs as PreviewArgs
import viewbinding.viewBindingFragmentWithCallbacks

class TorviTraPreviewFragment : HiltFragmentBase(3) {

    override fun getScreenName(): String = "Order Personalization Detail"

    private val args: PreviewArgs by navArgs()

    private val binding by viewBindingFragmentWithCallbacks(TorviTraPreviewFragmentBinding::bind) { it.previewRv.clearRecyclerView() }

    /**
     * Being a fragment-level lazy, one adapter instance is kept for the fragment's whole life and
     * is reused if the view is created again.
     */
    private val adapter by lazy { PreviewAdapter(ItemDiffCallback()) }

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.previewRv.apply {
            setupRecyclerView(this@TorviTraPreviewFragment.adapter, this@TorviTraPreviewFragment.layoutManager)
            // Item changes will not make the recycler view measure its own size again.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        // Submitted after setup, so the adapter is already attached when the diff is applied.
        adapter.submitList(args.orderCustomizeProduct.toList())
    }
}
