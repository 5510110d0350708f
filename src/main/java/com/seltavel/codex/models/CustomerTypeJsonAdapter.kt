/*
 * Converts CustomerType to and from a JSON integer for Moshi. JSON null is read as Unknown, and a
 * null value is written as Unknown.
 */
package com.seltavel.codex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CustomerTypeJsonAdapter : JsonAdapter<CustomerType>() {
    override fun fromJson(reader: JsonReader): CustomerType {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return CustomerType.Unknown
        }

        // Any unreadable or unmapped value falls back to Unknown
        return try {
            // Skips the unread token before rethrowing, so the reader has moved past this value
            // when the outer catch returns Unknown.
            val rawValue = try { reader.nextInt() } catch (ex: Exception) { reader.skipValue(); throw ex }
            CustomerType.fromValue(rawValue)
        } catch (ex: Exception) {
            CustomerType.Unknown
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerType?) {
        val customerType = value ?: CustomerType.Unknown

        val intValue = customerType.value

        writer.value(intValue)
    }
}
