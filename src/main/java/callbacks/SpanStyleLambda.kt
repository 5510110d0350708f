package callbacks

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Makes a fresh span for highlighting part of a hint text (a span instance can mark one range
 * only); [kind] names the hint. The highlight is bold.
 */
class SpanStyleLambda(val kind: Int) : () -> Any {
    override fun invoke(): Any = StyleSpan(Typeface.BOLD)
}
