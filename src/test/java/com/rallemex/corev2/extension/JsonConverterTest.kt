/*
 * Round-trips a Date and a LocalDateTime through javaDateJsonAdapter and dateTimeJsonAdapter. Each
 * value is written with toJson, read back with fromJson, and must come back equal.
 */
package com.rallemex.corev2.extension

import java.time.LocalDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The converter's date adapters read back what they write. */
@RunWith(RobolectricTestRunner::class)
class JsonConverterTest {

    @Test
    fun aDateWrittenIsReadBack() {
        // Midnight of a calendar day in the default time zone, so there is no time-of-day part to
        // lose.
        val day = GregorianCalendar(2024, Calendar.MARCH, 5).time
        assertEquals(day, javaDateJsonAdapter.fromJson(javaDateJsonAdapter.toJson(day)))
    }

    @Test
    fun aDateTimeOnTheMinuteWrittenIsReadBack() {
        // Seconds and nanoseconds are zero, so only values on a whole minute are checked.
        val onTheMinute = LocalDateTime.of(2024, 3, 5, 14, 30)
        assertEquals(onTheMinute, dateTimeJsonAdapter.fromJson(dateTimeJsonAdapter.toJson(onTheMinute)))
    }
}
