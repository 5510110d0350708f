package dimension

import app.ui3.DimensionUtils

/** This many dp in pixels (truncated), at the screen's density. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels, at the screen's density. */
val Float.dp: Float
    get() = DimensionUtils.dpToPxFloat(this)
