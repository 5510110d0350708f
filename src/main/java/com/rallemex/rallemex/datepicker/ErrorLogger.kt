package com.rallemex.rallemex.datepicker

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Only prints the stack trace; the error is neither rethrown nor returned.
        p1.printStackTrace()
    }
}
