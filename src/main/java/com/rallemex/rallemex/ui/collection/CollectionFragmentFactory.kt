/*
 * Each instance produces one result for its owner when invoked, chosen by kind. Kinds 0 and 1 cast
 * the owner to CollectionTabItemFragment and bind the adapter callback to one of its handlers. Any
 * other kind casts the owner to CollectionFragment, so a mismatched owner throws
 * ClassCastException.
 */
package com.rallemex.rallemex.ui.collection

import androidx.lifecycle.lifecycleScope
import app.collection.list.CollectionCardAdapter
import com.rallemex.rallemex.ui.collection.adapter.CollectionEmptySectionAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.sheet.BaseScreenFragment
import common.changeState

// kind 0 and 1 build the tab item adapters; any other kind starts the delayed add-button change
class CollectionFragmentFactory(private val owner: BaseScreenFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val _fragment = owner as CollectionTabItemFragment
                CollectionCardAdapter(onAction = _fragment::onHandleAdapterEvent)
            }
            1 -> {
                val _fragment = owner as CollectionTabItemFragment
                CollectionEmptySectionAdapter(listener = _fragment::onHandleCollectionEmptyAdapterEvent)
            }
            else -> {
                val fragment = owner as CollectionFragment
                // Scoped to the view lifecycle, the job is cancelled if the view is destroyed
                // within 2.5 s, so the binding is never touched after that.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(2500L)
                    fragment.delayElapsed = true
                    fragment.binding.addNewCollection.changeState(2)
                }
                // Unit fills the Any return type; CollectionFragment ignores the result of this
                // kind.
                Unit
            }
        }
    }

}
