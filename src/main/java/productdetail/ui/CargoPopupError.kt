/*
 * A DetailError holding a styled message plus optional same-day text and link.
 */
package productdetail.ui

import android.text.SpannableStringBuilder

data class CargoPopupError(val message: SpannableStringBuilder, val sameDay: CharSequence?, val link: String?): DetailError()
