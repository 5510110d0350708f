/*
 * Picks one of two setup steps by mode. Mode 0 builds a three-column vertical GridLayoutManager
 * whose span sizes come from SpanSizeLookupImpl. Any other mode takes the grid manager and scroll
 * listener held by the fragment and wires them, with the adapter, into the binding's top
 * RecyclerView.
 */
package app.gallery.media

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productlist.SpanSizeLookupImpl
import app.recycler.setup
import com.rallemex.library.gallery.ui.media.GalleryMediaFragment

class GalleryMediaInitializer(val fragment: GalleryMediaFragment, val mode: Int) : () -> Any? {

    /**
     * Returns the new manager for mode 0. For any other mode the last run block yields Unit.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            GridLayoutManager(fragment.requireContext(), 3, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = SpanSizeLookupImpl(fragment, 1)
            }
        }

        else -> {
            (fragment.emptyStateView.value as GridLayoutManager).run {
                w = false
                cy = true
            }

            fragment.binding.top.run {
                setHasFixedSize(true)
                setup(fragment.adapter, fragment.emptyStateView.value as GridLayoutManager)
                addOnScrollListener(fragment.toolbar.value as EndlessScrollListener)
            }
        }
    }

}
