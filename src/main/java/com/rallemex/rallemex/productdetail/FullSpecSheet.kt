package com.rallemex.rallemex.productdetail

import app.productdetail.TechnicalSpecAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.sheet.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetFullSpecBinding
import decoration.DividerDecoration
import app.ui3.setupWithDecorators
import productdetail.ui.FullSpecSheetArgs

class FullSpecSheet : BaseSheet(8) {

    // The adapter is released together with the view.
    private val binding by viewBinding(SheetFullSpecBinding::bind, onViewDestroyed = { it.rv.adapter = null })

    private val viewModel by navArgs<FullSpecSheetArgs>()

    /**
     * These lazy values live as long as the fragment, not the view. requireContext() runs only on
     * first use, which happens after attach. The layout manager is made anew for each view, since a
     * layout manager serves one list only.
     */
    private val adapter by lazy { TechnicalSpecAdapter() }
    private val layoutManager get() = LinearLayoutManager(requireContext())
    private val itemDecoration by lazy { DividerDecoration(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items are reloaded from the navigation arguments each time the view is created. toList
        // hands the adapter its own list.
        adapter.setItems(viewModel.specs.toList())

        binding.rv.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))
    }
}
