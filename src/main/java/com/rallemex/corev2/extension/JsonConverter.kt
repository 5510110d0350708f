package com.rallemex.corev2.extension

import androidx.annotation.Keep

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

@Keep
private val StringJsonAdapter = object : JsonAdapter<String>() {
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.r0(value)
    }

    override fun fromJson(reader: JsonReader): String {
        // A JSON null is consumed and read as an empty string, so this adapter never returns null.
        if (reader.U() == JsonReader.Token.NULL) {
            reader.J()
            return ""
        } else return reader.L() ?: ""
    }
}

@Keep
private val IntJsonAdapter = object : JsonAdapter<Int>() {
    override fun toJson(writer: JsonWriter, value: Int?) {
        writer.n0(value)
    }

    override fun fromJson(reader: JsonReader): Int {
        // JSON null reads as 0, indistinguishable from an explicit 0.
        return if (reader.U() == JsonReader.Token.NULL) {
            reader.J()
            0
        } else reader.B()
    }
}

@Keep
private val DoubleJsonAdapter = object : JsonAdapter<Double>() {
    override fun toJson(writer: JsonWriter, value: Double?) {
        writer.n0(value)
    }

    override fun fromJson(reader: JsonReader): Double {
        // JSON null reads as 0.0.
        return if (reader.U() == JsonReader.Token.NULL) {
            reader.J()
            0.0
        } else reader.A()
    }

}

@Keep
private val BooleanJsonAdapter = object : JsonAdapter<Boolean>() {
    override fun toJson(writer: JsonWriter, value: Boolean?) {
        writer.m0(value)
    }

    override fun fromJson(reader: JsonReader): Boolean {
        // JSON null reads as false.
        return if (reader.U() == JsonReader.Token.NULL) {
            reader.J()
            false
        } else reader.v()
    }
}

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

    // Optional sections accept either dash-separated year-month-day or slash-separated
    // month/day/year.
    private val dateFormat = DateTimeFormatter.ofPattern("[yyyy-MM-dd][MM/dd/yyyy]")

    // A null date writes nothing.
    override fun toJson(writer: JsonWriter, date: LocalDate?) {
        if (date != null)
            writer.r0(date.toString())
    }

    override fun fromJson(reader: JsonReader): LocalDate? {
        return try {
            if (reader.U() == JsonReader.Token.NULL)
                reader.J()
            else LocalDate.parse(reader.L(), dateFormat)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }
}

@Keep
private val JavaDateJsonAdapter = object : JsonAdapter<Date?>() {

    // Reads only the date part; any time of day is dropped.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null)
            writer.r0(value.toString())
    }

    override fun fromJson(reader: JsonReader): Date? {
        return try {
            if (reader.U() == JsonReader.Token.NULL)
                reader.J()
            else return dateFormat.parse(reader.L())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }
}

@Keep
private val DateTimeJsonAdapter = object : JsonAdapter<LocalDateTime?>() {

    // Expects seconds and no zone or fraction; other shapes go to the catch below.
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    override fun toJson(writer: JsonWriter, time: LocalDateTime?) {
        writer.r0(time.toString())
    }

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        return try {
            if (reader.U() == JsonReader.Token.NULL)
                reader.J()
            else return LocalDateTime.parse(reader.L(), dateFormat)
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
