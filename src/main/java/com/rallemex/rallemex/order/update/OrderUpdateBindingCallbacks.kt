package com.rallemex.rallemex.order.update

import app.ui3.clearRecyclerView
import com.rallemex.databinding.FragmentOrderUpdateBinding

/**
 * The order update's binding teardown (selector 0), as OrderUpdateFragment hands it to its binding
 * delegate: the list lets go of its adapter and layout manager, which the fragment keeps and sets
 * again on its next view.
 */
internal class OrderUpdateBindingCallbacks(val selector: Int) : Function1<FragmentOrderUpdateBinding, Any?> {
    override fun invoke(binding: FragmentOrderUpdateBinding): Any? = when (selector) {
        0 -> clearRecyclerView(binding.rv)
        else -> Unit
    }
}
