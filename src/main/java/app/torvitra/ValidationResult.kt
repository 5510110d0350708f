package app.torvitra

import androidx.annotation.StringRes

/**
 * A failed customization check: the string resource of the message to show.
 */
data class ValidationResult(@StringRes val messageResId: Int)
