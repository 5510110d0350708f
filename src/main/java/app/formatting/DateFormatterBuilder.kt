package app.formatting

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

/** Builds the date picker's date formatter: ISO dates (yyyy-MM-dd) by default. */
class DateFormatterBuilder {
    private val builder = DateTimeFormatterBuilder()

    fun applyDefaults(): DateFormatterBuilder = apply { builder.append(DateTimeFormatter.ISO_LOCAL_DATE) }

    fun toFormatter(): DateTimeFormatter = builder.toFormatter()
}
