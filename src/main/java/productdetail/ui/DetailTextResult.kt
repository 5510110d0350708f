package productdetail.ui

import android.text.SpannableStringBuilder

/**
 * The add-to-cart service message, with its highlighted part styled.
 */
data class DetailTextResult(val message: SpannableStringBuilder) : DetailError()
