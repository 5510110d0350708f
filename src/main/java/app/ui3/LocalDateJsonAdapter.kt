/*
 * Moshi adapter for LocalDate that accepts either "yyyy-MM-dd" or "MM/dd/yyyy" through optional
 * pattern sections. Reading never throws: a null token or a failed parse gives null, and failures
 * are reported to ErrorReporter. Writing always uses ISO form, so a date read in slash form is
 * written back with dashes.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import reporting.ErrorReporter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateJsonAdapter  constructor() : JsonAdapter<LocalDate>() {

    private val formatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd][MM/dd/yyyy]")

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        return writer.writeLocalDate(value)
    }


    override fun fromJson(reader: JsonReader): LocalDate? {
        return try {
            when (reader.peek()) {
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> {
                    val dateString = reader.nextString()
                    LocalDate.parse(dateString, formatter)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
            null
        }
    }

    /**
     * LocalDate.toString gives ISO "yyyy-MM-dd" for years 0 to 9999; a null date is written as
     * JSON null.
     */
    private fun JsonWriter.writeLocalDate(value: LocalDate?) {
        value?.run {
            value(value.toString())
        } ?: nullValue()
    }

}
