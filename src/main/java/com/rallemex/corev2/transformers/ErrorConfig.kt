/*
 * Holds error-handling settings; by default the error is shown, with no codes, callback or type
 * override.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.data.ErrorType

data class ErrorConfig(
    val showError: Boolean = true,
    val requiredBack: Boolean = false,
    val codes: List<Int> = emptyList(),
    val callback: Function1<*, *>? = null,
    val overrideType: ErrorType? = null,
    val overrideKey: String = "",
)
