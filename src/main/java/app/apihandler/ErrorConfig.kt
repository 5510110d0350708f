package app.apihandler

import com.rallemex.corev2.data.ErrorType

/**
 * With all defaults, errors are shown, no codes are listed and no callback is set.
 * The default shows errors, passes no codes and skips crash reporting.
 */
data class ErrorConfig(
    val showError: Boolean = true,
    val requiredBack: Boolean = false,
    val codes: List<Int> = emptyList(),
    val callback: ((Any?) -> Unit)? = null,
    val overrideType: ErrorType? = null,
    val overrideKey: String = "",
    val enableFirebaseLogging: Boolean = false
)
