package app.ui3

/** This many dp in pixels (truncated), at the screen's density. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** This many dp in pixels (truncated), at the screen's density. */
val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)
