/*
 * Moshi adapter for LocalDateTime in the form "yyyy-MM-dd'T'HH:mm:ss" with no zone, used for both
 * reading and writing. A null token or a failed parse reads as null, and failures are reported to
 * ErrorReporter instead of being thrown.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import reporting.ErrorReporter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        return writer.writeLocalDateTime(value)
    }


    override fun fromJson(reader: JsonReader): LocalDateTime? {
        return try {
            when (reader.peek()) {
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> {
                    val dateString = reader.nextString()
                    LocalDateTime.parse(dateString, formatter)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
            null
        }
    }

    private fun JsonWriter.writeLocalDateTime(value: LocalDateTime?) {
        // The formatter has no fraction field, so nanoseconds are dropped on write, and an input
        // with fractional seconds or an offset fails to parse and reads as null. A null value is
        // written as JSON null.
        value(value?.format(formatter))
    }
}
