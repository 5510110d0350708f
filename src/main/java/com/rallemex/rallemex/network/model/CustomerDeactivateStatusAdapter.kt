package com.rallemex.rallemex.network.model

import com.squareup.moshi.A
import com.squareup.moshi.JsonReader
import json.ObjectProvider
import json.ValueWriter

class CustomerDeactivateStatusAdapter : ObjectProvider<CustomerDeactivateStatus>() {

    override fun fromJson(reader: A): CustomerDeactivateStatus {
        // A JSON null maps to Error rather than failing the parse.
        if (reader.ae() == JsonReader.Token.NULL) {
            reader.ab()
            return CustomerDeactivateStatus.Error
        }
        val status = reader.v()

        // Any exception from fromValue also maps to Error, so this field never aborts
        // deserialization.
        return try {
            CustomerDeactivateStatus.fromValue(status)
        } catch (e: Exception) {
            CustomerDeactivateStatus.Error
        }
    }

    override fun toJson(writer: ValueWriter, value: CustomerDeactivateStatus?) {
        writeStatus(writer, value)
    }

    fun writeStatus(writer: ValueWriter, status: CustomerDeactivateStatus?) {
        // A null status becomes the text "null" through toString().
        writer.writeValue(status.toString())
    }
}
