package com.rallemex.rallemex.network.model

import com.squareup.moshi.JsonReader
import cz.DeliveryOption
import cz.ObjectProvider

class CustomerTypeAdapter : ObjectProvider() {
    override fun fromJson(reader: com.squareup.moshi.A): CustomerType? {
        // A null token maps to Unknown instead of null, so missing customer types never reach
        // callers as null.
        return if (reader.ae() == JsonReader.Token.NULL) {
            reader.ab()
            CustomerType.Unknown
        } else {
            // Any exception from reading or converting the value also falls back to Unknown.
            try {
                CustomerType.fromValue(reader.v())
            } catch (unused: Exception) {
                CustomerType.Unknown
            }
        }
    }

    /**
     * A null type is written as Unknown's value.
     */
    fun writeCustomerType(writer: DeliveryOption, type: CustomerType?) {
        writer.value((type ?: CustomerType.Unknown).value)
    }

    override fun toJson(writer: DeliveryOption, value: Any?) {
        writeCustomerType(writer, value as CustomerType?)
    }
}
