package viewstate

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.flow.BucketMedia

/**
 * The selected media and how many may be selected at most.
 */
data class SelectionViewState(val possibleSelectionAmount: Int, val selected: List<BucketMedia>) {

    /**
     * "selected/total", e.g. "2/5", the count and the total each in its own colour resource.
     */
    fun counterText(context: Context, selectedTextColor: Int, totalTextColor: Int): CharSequence {
        val builder = SpannableStringBuilder()
        val count = selected.size.toString()
        builder.append(count)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, selectedTextColor)),
            0, count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val start = builder.length
        builder.append("/").append(possibleSelectionAmount.toString())
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, totalTextColor)),
            start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
