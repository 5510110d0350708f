package app.formatting

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

/** Builds the date picker's date formatter: ISO dates (yyyy-MM-dd) by default. */
class DateFormatterBuilder {
    private val builder = DateTimeFormatterBuilder()

    fun applyDefaults(): DateFormatterBuilder = apply { builder.append(DateTimeFormatter.ISO_LOCAL_DATE) }

    fun toFormatter(): DateTimeFormatter = builder.toFormatter()
}
