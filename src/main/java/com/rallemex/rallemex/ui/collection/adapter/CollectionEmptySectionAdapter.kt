/*
 * Binds the empty-collection list row: tapping the new-collection button reports true to the
 * listener, while tapping the row itself or the help view reports false, so the listener only has
 * to tell the two cases apart.
 */
package com.rallemex.rallemex.ui.collection.adapter

import androidx.viewbinding.ViewBinding
import app.home.adapters.BindingAdapter
import common.setupView
import com.rallemex.databinding.ListItemCollectionEmptyBinding
import extensions.setClickAndDisable

class CollectionEmptySectionAdapter(
    val listener: (isNew: Boolean) -> Unit
) : BindingAdapter(ListItemCollectionEmptyBinding::inflate) {

    override fun bind(
        binding: ViewBinding,
        item: Any?
    ) {
        // The cast depends on the base adapter inflating with
        // ListItemCollectionEmptyBinding::inflate; any other binding type would throw
        // ClassCastException here.
        with(binding as ListItemCollectionEmptyBinding) {
            btnNewAddCollection.setupView()
            btnNewAddCollection.setClickAndDisable {
                listener.invoke(true)
            }
            root.setOnClickListener {
                listener.invoke(false)
            }
            help.setClickAndDisable {
                listener.invoke(false)
            }
        }
    }
}
