/*
 * Supplies one lazily built value for GarvaDexFragment, chosen by kind: the parent fragment, the
 * city value passed through distinctUntilChanged, a three-column grid layout manager, or a grid
 * spacing decoration.
 */
package app.garvadex

import app.gallery.decoration.GridSpacingDecoration
import app.ui3.distinctUntilChanged
import app.ui3.gridLayoutManager
import callbacks.Callback0
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment

class GarvaDexLazyProvider(val fragment: GarvaDexFragment, val kind: Int) :
    Callback0<Any?> {
    override fun invoke(): Any? {
        return when(kind){
            0 -> {
                fragment.requireParentFragment()
            }

            1 -> {
                fragment.cityViewModel.city.distinctUntilChanged()
            }

            2 -> {
                fragment.gridLayoutManager(spanCount = 3)
            }
            else -> {
                // Any kind above 2 lands here; the grid_3 dimension in pixels is used with 3
                // spans, matching the layout manager's column count.
                GridSpacingDecoration(
                    fragment.getResources()
                        .getDimensionPixelSize(R.dimen.grid_3), 3
                )
            }
        }
    }
}
