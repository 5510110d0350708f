/*
 * Moshi adapter that reads a JSON integer into CustomerDeactivateStatus through
 * CustomerDeactivateStatus.from and writes a status back out in its string form.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DeactivateCustomerStatusJsonAdapter : JsonAdapter<CustomerDeactivateStatus>() {
    override fun fromJson(reader: JsonReader): CustomerDeactivateStatus {

        // A JSON null is consumed with nextNull before returning Error, so the reader moves past
        // that token.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<CustomerDeactivateStatus>()
            return CustomerDeactivateStatus.Error
        }

        val value = reader.nextInt()
        return try {
            CustomerDeactivateStatus.from(value)
        } catch (e: Exception) {
            CustomerDeactivateStatus.Error
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerDeactivateStatus?) {
        writer.value(value.toString())
    }
}
