/*
 * Reports a string as an error by wrapping it as the message of a new Throwable, whose stack trace
 * starts at this call.
 */
@file:JvmName("ErrorReportingKt")

package app.ui3

import reporting.ErrorReporter

fun String.reportError() = ErrorReporter.instance().report(Throwable(this))
