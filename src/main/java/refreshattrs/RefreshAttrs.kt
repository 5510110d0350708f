package refreshattrs

import com.rallemex.rallemex.R

/** The attribute ids CsSwipeRefreshLayout reads by index (chip size, chip xml, idle text, refreshing text). */
object RefreshAttrs {
    @JvmField
    val swipeRefreshAttrs: IntArray = R.styleable.CsSwipeRefreshLayout
}
