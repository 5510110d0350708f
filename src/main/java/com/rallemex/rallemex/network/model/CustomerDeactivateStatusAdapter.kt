/*
 * Moshi adapter that reads CustomerDeactivateStatus from a JSON integer and writes the value's
 * string form back out.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CustomerDeactivateStatusAdapter : JsonAdapter<CustomerDeactivateStatus>() {

    override fun fromJson(reader: JsonReader): CustomerDeactivateStatus {
        // A JSON null is consumed and mapped to Error, so the reader still advances past the
        // token.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return CustomerDeactivateStatus.Error
        }
        val status = reader.nextInt()

        // A code that from rejects by throwing also becomes Error; a non-integer token instead
        // throws from nextInt before this point.
        return try {
            CustomerDeactivateStatus.from(status)
        } catch (e: Exception) {
            CustomerDeactivateStatus.Error
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerDeactivateStatus?) {
        writeStatus(writer, value)
    }

    fun writeStatus(writer: JsonWriter, status: CustomerDeactivateStatus?) {
        writer.value(status.toString())
    }
}
