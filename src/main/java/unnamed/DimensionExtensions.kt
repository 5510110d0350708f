package unnamed

import app.ui3.DimensionUtils

/** This many dp in pixels (truncated), at the screen's density. */
val Int.toPx: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels (truncated), at the screen's density. */
val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)
