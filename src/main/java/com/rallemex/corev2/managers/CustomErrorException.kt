package com.rallemex.corev2.managers

import com.rallemex.corev2.data.ErrorType

/**
 * Posted by handleError with an empty returnUrl; a null title becomes empty.
 */
data class CustomErrorException(
    val type: ErrorType,
    override val message: String?,
    val title: String? = null
): Exception()
