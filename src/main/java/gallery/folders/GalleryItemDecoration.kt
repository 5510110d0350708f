/*
 * Puts spacing on the left of even items and on the right of odd ones, with the amount coming from
 * a lazily built SpacingProvider.
 */
package gallery.folders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.library.gallery.ui.folder.GalleryFolderFragment
import recycler.ItemDecorationBase
import recycler.RecyclerState

class GalleryItemDecoration(
    fragment: GalleryFolderFragment
) : ItemDecorationBase() {
    private val spacing by lazy(
        SpacingProvider(
            fragment,
            3
        )
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerState
    ) {
        // Floor modulo of the position by 2: even positions get left spacing, odd ones right spacing
        val position = RecyclerView.ao(view) % 2
        // flag is -1 only for a negative remainder, so (flag and 2) adds 2 to it. For example, -1
        // gives (-3 and -1) shr 31 = -1, then 2 + -1 = 1, which means right spacing; 0 gives flag
        // 0, which means left spacing.
        val flag = ((position xor 2) and (-position or position)) shr 31

        outRect.set(
            if (((flag and 2) + position) == 0) spacing else 0,
            0,
            if (((flag and 2) + position) == 0) 0 else spacing,
            0,
        )
    }
}
