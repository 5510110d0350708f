package textstyle

/**
 * Attribute sets read from text appearance styles, in ascending attribute id order (as
 * obtainStyledAttributes needs): index 0 text size, 3 text colour, 10 font family.
 */
object TextStyleables {
    @JvmField
    val textAppearance = intArrayOf(
        android.R.attr.textSize,
        android.R.attr.typeface,
        android.R.attr.textStyle,
        android.R.attr.textColor,
        android.R.attr.textColorHighlight,
        android.R.attr.textColorHint,
        android.R.attr.textColorLink,
        android.R.attr.shadowColor,
        android.R.attr.shadowDx,
        android.R.attr.shadowDy,
        android.R.attr.fontFamily,
    )
}
