package colors

import android.content.Context
import com.rallemex.rallemex.R

/**
 * Resolves one of the app's default colours on first use: kind 10 is the empty-state icon's
 * background tint, any other kind the icon's tint.
 */
class ColorResolver(private val context: Context, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        10 -> context.getColor(R.color.alabaster_fa)
        else -> context.getColor(R.color.grey_700)
    }
}
