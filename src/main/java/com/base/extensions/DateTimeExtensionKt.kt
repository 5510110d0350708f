/*
 * Extension helpers that convert between java.util.Date, threeten LocalDate and calendar-view date
 * parts, format and parse strings in the locale from AnalyticsConfig, and map indexes to day and
 * month names from resources. reformatDate and millisUntil build on parseDate and formatDate.
 */
package com.base.extensions

import android.content.Context
import androidx.annotation.Keep
import com.rallemex.rallemex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.checkout.AnalyticsConfig
import com.rallemex.corev2.extension.safeCatching
import com.haibin.calendarview.Calendar as DateParts

@Keep
fun Date.dateToString(format: String): String = SimpleDateFormat(format).format(this)

@Keep
fun LocalDate.toDate(): Date {
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based while monthValue runs 1 to 12, so May (5) becomes 4. The
    // hour, minute and second keep the current clock time.
    calendar.set(year, monthValue - 1, dayOfMonth)
    return calendar.time
}

fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, getLocale()).format(this)

fun String.parseDate(pattern: String): Date? = SimpleDateFormat(pattern, getLocale()).parse(this)

fun String.reformatDate(fromPattern: String, toPattern: String): String = safeCatching("") {
    parseDate(fromPattern)?.formatDate(toPattern) ?: ""
}

// Milliseconds from now until this date, or null if it is not in the future
fun String.millisUntil(): Long? {
    val endTime = parseDate("dd-MM-yyyy HH:mm:ss") ?: return null
    val now = Date(System.currentTimeMillis())

    val millis = endTime.time - now.time
    return if (millis <= 0) null else millis
}

fun getLocale(): Locale {
    return AnalyticsConfig.locale
}

@Keep
fun LocalDate.isInRange(minDate: LocalDate?, maxDate: LocalDate?): Boolean {
    // Both bounds are inclusive and a null bound is open, so a date equal to minDate passes.
    return (minDate == null || !minDate.isAfter(this)) && (maxDate == null || !maxDate.isBefore(this))
}

@Keep
fun Date.toLocalDate(): LocalDate =
    Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

@Keep
fun DateParts.toLocalDate(): LocalDate =
    LocalDate.of(year, month, day)

@Keep
fun DateParts.toLocalDateOrNull(): LocalDate? = try {
    // LocalDate.of throws for impossible dates such as day 31 of April, which this returns as
    // null.
    LocalDate.of(year, month, day)
} catch (e: Exception) {
    null
}

fun Int.getDayName(context: Context): String {
    val dayNames by lazy { context.resources.getStringArray(R.array.days) }
    return this.let {
        // Out-of-range indexes, including negatives, give an empty string instead of throwing.
        if (it in 0 until dayNames.size) dayNames[it] else ""
    }
}

fun Int.getMonthName(context: Context): String {
    val monthNames by lazy { context.resources.getStringArray(R.array.monthNames) }
    return this.let {
        if (it in 0 until monthNames.size) monthNames[it] else ""
    }
}
