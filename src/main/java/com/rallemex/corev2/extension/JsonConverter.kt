/*
 * Moshi adapters for primitives and dates that do not throw on a JSON null. The primitive adapters
 * turn a null into an empty string, 0, 0.0 or false, so model fields can stay non-null. The date
 * adapters return null instead, and they also report any exception caught while reading to
 * Crashlytics rather than throwing it. The adapters are private objects that are reachable only
 * through read-only getters.
 */
package com.rallemex.corev2.extension

import androidx.annotation.Keep

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Keep
private val StringJsonAdapter = object : JsonAdapter<String>() {
    // A null value goes to writer.value, which writes a JSON null.
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }

    override fun fromJson(reader: JsonReader): String {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token has to be consumed, because peek does not advance the reader and the
            // next read would fail on it.
            reader.nextNull<Nothing>()
            return ""
        } else return reader.nextString() ?: ""
    }
}

@Keep
private val IntJsonAdapter = object : JsonAdapter<Int>() {
    override fun toJson(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }

    override fun fromJson(reader: JsonReader): Int {
        // Non-null tokens go to nextInt, so a fraction such as 1.5 or a value out of Int range
        // throws, and nothing here catches it.
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Nothing>()
            0
        } else reader.nextInt()
    }
}

@Keep
private val DoubleJsonAdapter = object : JsonAdapter<Double>() {
    override fun toJson(writer: JsonWriter, value: Double?) {
        writer.value(value)
    }

    override fun fromJson(reader: JsonReader): Double {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Nothing>()
            0.0
        } else reader.nextDouble()
    }

}

@Keep
private val BooleanJsonAdapter = object : JsonAdapter<Boolean>() {
    override fun toJson(writer: JsonWriter, value: Boolean?) {
        writer.value(value)
    }

    override fun fromJson(reader: JsonReader): Boolean {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Nothing>()
            false
        } else reader.nextBoolean()
    }
}

/**
 * Public read-only access to the private adapters; every read returns the same shared instance.
 */
val stringJsonAdapter
    get() = StringJsonAdapter

val intJsonAdapter
    get() = IntJsonAdapter

val doubleJsonAdapter
    get() = DoubleJsonAdapter

val booleanJsonAdapter
    get() = BooleanJsonAdapter

@Keep
private val DateJsonAdapter = object : JsonAdapter<LocalDate>() {

    // Each bracketed section is optional, so both dashed year-month-day and slashed month/day/year
    // text parse.
    private val dateFormat = DateTimeFormatter.ofPattern("[yyyy-MM-dd][MM/dd/yyyy]")

    // A null date writes a JSON null.
    override fun toJson(writer: JsonWriter, date: LocalDate?) {
        if (date != null)
            // Always writes ISO year-month-day, so a date read in the slash form is written back
            // in the dashed form.
            writer.value(date.toString())
        else writer.nullValue()
    }

    override fun fromJson(reader: JsonReader): LocalDate? {
        // Any exception here, such as text that fits neither pattern, is recorded and turned into
        // null, so one bad field does not stop the surrounding parse.
        return try {
            if (reader.peek() == JsonReader.Token.NULL)
                reader.nextNull<Nothing>()
            else LocalDate.parse(reader.nextString(), dateFormat)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }
}

@Keep
private val JavaDateJsonAdapter = object : JsonAdapter<Date?>() {

    // SimpleDateFormat has mutable state, so each format and parse locks this shared instance.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null)
            writer.value(synchronized(dateFormat) { dateFormat.format(value) })
        else writer.nullValue()
    }

    override fun fromJson(reader: JsonReader): Date? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL)
                reader.nextNull<Nothing>()
            else return synchronized(dateFormat) { dateFormat.parse(reader.nextString()) }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }
}

@Keep
private val DateTimeJsonAdapter = object : JsonAdapter<LocalDateTime?>() {

    // Requires whole seconds with no fraction or zone; text with milliseconds fails to parse and
    // yields null.
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    override fun toJson(writer: JsonWriter, time: LocalDateTime?) {
        if (time != null)
            // Output always includes seconds, even when they are zero.
            writer.value(time.format(dateFormat))
        else writer.nullValue()
    }

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        return try {
            if (reader.peek() == JsonReader.Token.NULL)
                reader.nextNull<Nothing>()
            else return LocalDateTime.parse(reader.nextString(), dateFormat)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }
}

val dateJsonAdapter
    get() = DateJsonAdapter

val javaDateJsonAdapter
    get() = JavaDateJsonAdapter

val dateTimeJsonAdapter
    get() = DateTimeJsonAdapter
