/*
 * Date helpers built on SimpleDateFormat with AnalyticsConfig.locale and on threeten LocalDate:
 * they parse "dd-MM-yyyy HH:mm:ss" strings into remaining milliseconds or a "dd.MM.yyyy" string,
 * and convert Date and calendar-view Calendar values to LocalDate.
 */
package app.text2

import app.checkout.AnalyticsConfig
import com.haibin.calendarview.Calendar
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import reporting.ErrorReporter
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
  val DATE_FORMAT_DAY_NAME = SimpleDateFormat("dd MMMM EEEE", AnalyticsConfig.locale)
  val ISO_DATE_FORMAT = SimpleDateFormat(
    "yyyy-MM-dd",
    AnalyticsConfig.locale
  )

  /**
   * Parsed in the device time zone; returns milliseconds left until that moment, for example about
   * 10000 for a string 10 seconds ahead, or null once it has passed.
   */
  fun parseMillisUntil(timeString: String): Long? {
    return run {
      val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", AnalyticsConfig.locale)
      val date = dateFormat.parse(timeString)
      date?.let {
        val currentDate: Date = Date(System.currentTimeMillis())
        val diff = it.time - currentDate.time
        when {
          diff > 0 -> diff
          else -> null
        }
      }
    }
  }

  fun dateToLocalDate(date: Date): LocalDate {
    return Instant.ofEpochMilli(date.time).atZone(ZoneId.systemDefault()).toLocalDate()
  }

  /**
   * Month and day go straight to LocalDate.of, so the month must be 1 to 12; impossible values
   * throw and give null.
   */
  fun calendarToLocalDate(calendar: Calendar): LocalDate? = try {
    LocalDate.of(calendar.year, calendar.month, calendar.day)
  } catch (_: Exception) {
    null
  }

  /**
   * Any parse or format exception is reported to ErrorReporter and yields an empty string.
   */
  fun reformatDate(date: String): String {
    val result = runCatching {
      val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", AnalyticsConfig.locale)
      val parsedDate: Date? = inputFormat.parse(date)
      parsedDate?.let {
        val outputFormat = SimpleDateFormat("dd.MM.yyyy", AnalyticsConfig.locale)
        outputFormat.format(it)
      } ?: ""
    }
    val formatted = result.getOrNull()
    if (formatted == null) {
      // Failures are reported and fall back to an empty string
      val error = result.exceptionOrNull()
        ?: IllegalStateException("safeCatching unknown error " + String::class.simpleName)
      ErrorReporter.getInstance().report(error)
      return ""
    }
    return formatted
  }
}
