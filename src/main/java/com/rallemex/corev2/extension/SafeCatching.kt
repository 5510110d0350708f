package com.rallemex.corev2.extension

import reporting.ErrorReporter

/**
 * Runs block; a thrown exception, or a null result, is reported and default is returned instead.
 */
inline fun <reified T : Any> safeCatching(default: T, block: () -> T?): T = safeCatching(block) ?: default

/**
 * Runs block; a thrown exception, or a null result, is reported and null is returned.
 */
inline fun <reified T : Any> safeCatching(block: () -> T?): T? {
    val result = runCatching(block)
    val value = result.getOrNull()
    if (value == null) {
        ErrorReporter.getInstance().report(
            result.exceptionOrNull()
                ?: IllegalStateException("safeCatching unknown error " + T::class.simpleName)
        )
    }
    return value
}
