/*
 * Moshi adapter that maps java.util.Date to and from a "yyyy-MM-dd" string. Reading never throws:
 * a null token, or any failure while reading or parsing, gives a null Date, and failures are also
 * sent to ErrorReporter.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import reporting.ErrorReporter
import java.text.SimpleDateFormat
import java.util.Date

class DateJsonAdapter : JsonAdapter<Date>() {

    private val formatter = SimpleDateFormat("yyyy-MM-dd")

    override fun toJson(writer: JsonWriter, value: Date?) {
        writer.writeDate(value)
    }

    /**
     * SimpleDateFormat parses with the device's default time zone, so the result is midnight local
     * time on that day; any time of day in the source is not kept.
     */
    override fun fromJson(reader: JsonReader): Date? {
        return try {
            when (reader.peek()) {
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> formatter.parse(reader.nextString())
            }
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
            null
        }
    }

    private fun JsonWriter.writeDate(value: Date?) {
        value?.run {
            value(formatter.format(this))
        } ?: nullValue()
    }
}
