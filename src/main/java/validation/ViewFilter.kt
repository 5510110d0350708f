package validation

import android.view.View
import android.view.animation.Animation

/**
 * Behaves as a function chosen by kind. Kind 0 reports whether a pair's first element is the given
 * view. Any other kind returns Unit.
 */
class ViewFilter(private val kind: Int, private val view: View) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                pair.component1() == view
            }
            else -> {
                val animation = value as Animation
                Unit
            }
        }
    }
}
