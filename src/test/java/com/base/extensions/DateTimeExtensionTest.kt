/*
 * Checks the string and LocalDate extensions. reformatDate parses with one pattern and formats
 * with another, returning empty text when parsing fails. millisUntil is null for a past time and
 * positive for a future one. isInRange treats a null bound as open and includes its bounds.
 */
package com.base.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The date rules behind the dates the app shows: server dates reformatted, countdowns, ranges. */
@RunWith(RobolectricTestRunner::class)
class DateTimeExtensionTest {

    @Test
    fun serverDatesAreReformattedAndBadOnesGiveEmptyText() {
        assertEquals("15.12.2026", "15-12-2026 10:30:00".reformatDate("dd-MM-yyyy HH:mm:ss", "dd.MM.yyyy"))
        // The expected month name is Turkish.
        assertEquals("15 Aralık", "15-12-2026 10:30:00".reformatDate("dd-MM-yyyy HH:mm:ss", "d MMMM"))
        assertEquals("", "not a date".reformatDate("dd-MM-yyyy HH:mm:ss", "dd.MM.yyyy"))
    }

    @Test
    fun countdownsAndRangesFollowTheirBounds() {
        assertNull("01-01-2000 00:00:00".millisUntil())
        assertTrue(("01-01-2999 00:00:00".millisUntil() ?: 0L) > 0L)

        val day = LocalDate.of(2026, 12, 15)
        assertTrue(day.isInRange(day, null))
        assertTrue(day.isInRange(null, day))
        assertFalse(day.isInRange(day.plusDays(1), null))
    }
}
