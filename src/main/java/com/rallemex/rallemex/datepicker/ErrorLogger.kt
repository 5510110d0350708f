package com.rallemex.rallemex.datepicker

/**
 * Handles a Throwable by printing its stack trace and nothing else.
 */
object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
