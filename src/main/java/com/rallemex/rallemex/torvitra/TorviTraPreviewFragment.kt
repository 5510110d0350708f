package com.rallemex.rallemex.torvitra

import adapter.PreviewAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.databinding.TorviTraPreviewFragmentBinding
import recycler.setupRecyclerView
import ui.base.HiltFragmentBase
import screen.PreviewArgs
import viewbinding.viewBindingFragmentWithCallbacks

class TorviTraPreviewFragment : HiltFragmentBase(3) {

    override fun getScreenName(): String = "Order Personalization Detail"

    private val args: PreviewArgs by navArgs()

    private val binding by viewBindingFragmentWithCallbacks(TorviTraPreviewFragmentBinding::bind)

    private val adapter by lazy { PreviewAdapter() }

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.previewRv.apply {
            setupRecyclerView(adapter, layoutManager)
            // Adapter changes do not change the RecyclerView's own size.
            setHasFixedSize(true)
            // Scrolling is left to the enclosing layout.
            isNestedScrollingEnabled = false
        }
        // Items come only from the navigation arguments and are copied with toList.
        adapter.setItems(args.items.toList())
    }
}
