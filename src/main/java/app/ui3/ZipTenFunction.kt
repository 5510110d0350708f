/*
 * Wraps a ten-slot array handler as an RxJava Function: apply passes the array unchanged to
 * zipTenValues.
 */
package app.ui3

import app.sheet.ReminderMonthDaySheetComponent
import io.reactivex.functions.Function

class ZipTenFunction(sheetComponent: ReminderMonthDaySheetComponent) : Function<Array<Any?>, Any?> {
    override fun apply(t: Array<Any?>): Any? {
        return zipTenValues(t)
    }
    fun zipTenValues(a: Array<Any?>): Any? {
        // An array whose length is not ten throws IllegalArgumentException before any element is
        // read.
        if (a.size != 10) throw IllegalArgumentException("Array of size 9 expected but got ${a.size}")
        // Elements are read by position, from index 0 through 9.
        val lambdaArg0 = a[0]
        val lambdaArg1 = a[1]
        val lambdaArg2 = a[2]
        val lambdaArg3 = a[3]
        val lambdaArg4 = a[4]
        val lambdaArg5 = a[5]
        val lambdaArg6 = a[6]
        val lambdaArg7 = a[7]
        val lambdaArg8 = a[8]
        val lambdaArg9 = a[9]
        // The unpacked values are never combined; the call always ends here.
        throw NullPointerException()
    }
}
