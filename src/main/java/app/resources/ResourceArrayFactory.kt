package app.resources

import com.rallemex.rallemex.R

/**
 * The resource pairs of the category tree rows, picked by kind; the first entry is for an unset
 * flag, the second for a set one (see selectByFlag): 12 the image row background (all products),
 * 13 the parent text appearance (bold or selected), 14 the parent background (selected), 15 the
 * parent arrow (selected, so opened), 16 the parent start drawable (bold: the all-categories row),
 * 17 the child text appearance (bold).
 */
class ResourceArrayFactory(private val kind: Int) : () -> Array<Int> {

    override fun invoke(): Array<Int> = when (kind) {
        12 -> arrayOf(R.color.white, R.color.grey_pos_100)
        13 -> arrayOf(R.style.CS_TextAppearance_Regular_14, R.style.CS_TextAppearance_Bold_14)
        14 -> arrayOf(R.color.white, R.color.grey_pos_100)
        15 -> arrayOf(R.drawable.vc_arrow_down_16, R.drawable.vc_arrow_up_16)
        16 -> arrayOf(0, R.drawable.vc_all_categories)
        else -> arrayOf(R.style.CS_TextAppearance_Regular_14, R.style.CS_TextAppearance_Bold_14)
    }
}
