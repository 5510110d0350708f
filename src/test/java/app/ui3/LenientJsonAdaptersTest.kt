/*
 * Parses and writes JSON through the app's Moshi adapters. Scalar adapters turn a JSON null into
 * false, 0, 0.0 or the empty string, and the double adapter also reads a quoted number. The date
 * adapters give null for null or unparseable text. Date reading accepts an ISO date and a
 * month/day/year form. Writing uses the ISO form, and date-times are written to the second.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend's nulls and date forms, as the app's JSON adapters read them. */
@RunWith(RobolectricTestRunner::class)
class LenientJsonAdaptersTest {

    @Test
    fun nullsBecomeDefaultsExceptForDates() {
        assertEquals(false, BooleanJsonAdapter().fromJson("null"))
        assertEquals(0, IntegerJsonAdapter().fromJson("null"))
        assertEquals(0.0, DoubleJsonAdapter().fromJson("null")!!, 0.0)
        assertEquals("", StringJsonAdapter().fromJson("null"))
        assertNull(LocalDateJsonAdapter().fromJson("null"))
        assertEquals(true, BooleanJsonAdapter().fromJson("true"))
        // The double adapter accepts the number inside a string.
        assertEquals(2.5, DoubleJsonAdapter().fromJson("\"2.5\"")!!, 0.0)
    }

    @Test
    fun datesReadBothFormsAndABadDateIsNull() {
        val adapter = LocalDateJsonAdapter()
        assertEquals(LocalDate.of(2024, 3, 5), adapter.fromJson("\"2024-03-05\""))
        // The slash form is read month first, giving the same day as the ISO text above.
        assertEquals(LocalDate.of(2024, 3, 5), adapter.fromJson("\"03/05/2024\""))
        assertNull(adapter.fromJson("\"5 March\""))
        assertEquals("\"2024-03-05\"", adapter.toJson(LocalDate.of(2024, 3, 5)))

        val date = DateJsonAdapter().fromJson("\"2024-03-05\"")!!
        val calendar = Calendar.getInstance().apply { time = date }
        // The Date is read at local midnight, so the hour field is 0.
        assertEquals(listOf(2024, Calendar.MARCH, 5, 0),
            listOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY)))
        assertNull(DateJsonAdapter().fromJson("\"not a date\""))
    }

    @Test
    fun dateTimesWrittenAreReadBack() {
        val adapter = LocalDateTimeJsonAdapter()
        val onTheMinute = LocalDateTime.of(2024, 3, 5, 14, 30)
        assertEquals("\"2024-03-05T14:30:00\"", adapter.toJson(onTheMinute))
        assertEquals(onTheMinute, adapter.fromJson(adapter.toJson(onTheMinute)))
        val withMillis = LocalDateTime.of(2024, 3, 5, 14, 30, 15, 250_000_000)
        // Sub-second parts are dropped on write, so the round trip gives the same time with
        // nanoseconds set to zero.
        assertEquals(withMillis.withNano(0), adapter.fromJson(adapter.toJson(withMillis)))
    }

    @Test
    fun aNullDateIsWrittenAsNull() {
        val buffer = Buffer()
        JsonWriter.of(buffer).apply {
            // Without serializeNulls, a null value makes JsonWriter skip its name, so both keys
            // would be missing.
            serializeNulls = true
            beginObject().name("birthday")
            LocalDateJsonAdapter().toJson(this, null)
            name("since")
            DateJsonAdapter().toJson(this, null)
            endObject()
        }
        assertEquals("{\"birthday\":null,\"since\":null}", buffer.readUtf8())
    }
}
