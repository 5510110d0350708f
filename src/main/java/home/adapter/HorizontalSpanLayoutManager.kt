package home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that scrolls sideways with spanCount rows; the home brands row uses one. The grid needs no
 * context of its own, so none is passed.
 */
class HorizontalSpanLayoutManager(spanCount: Int) :
    GridLayoutManager(null, spanCount, RecyclerView.HORIZONTAL, false)
