package app.reminder.list

import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/**
 * A spacing of a fragment's list in pixels, read from the fragment's resources when first asked:
 * kind 5 is the space between rows (grid_2), any other kind the side margin (content_margin).
 */
class FragmentDimensionProvider(val fragment: Fragment, val kind: Int) : () -> Int {
    override fun invoke(): Int = fragment.resources.getDimensionPixelSize(
        when (kind) {
            5 -> R.dimen.grid_2
            else -> R.dimen.content_margin
        }
    )
}
