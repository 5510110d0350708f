/*
 * A Moshi adapter that maps CustomerType to and from a JSON integer. fromJson turns null, a
 * non-integer token, or an exception from fromValue into CustomerType.Unknown. toJson writes
 * Unknown's value for a null input.
 */
package com.rallemex.rallemex.network.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

class CustomerTypeAdapter : JsonAdapter<CustomerType>() {
    override fun fromJson(reader: JsonReader): CustomerType? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            CustomerType.Unknown
        } else {
            try {
                // If nextInt fails, the token is skipped before rethrowing, so the reader stays in
                // step; the outer catch then yields Unknown.
                CustomerType.fromValue(try { reader.nextInt() } catch (ex: Exception) { reader.skipValue(); throw ex })
            } catch (unused: Exception) {
                CustomerType.Unknown
            }
        }
    }

    fun writeCustomerType(writer: JsonWriter, type: CustomerType?) {
        writer.value((type ?: CustomerType.Unknown).value)
    }

    override fun toJson(writer: JsonWriter, value: CustomerType?) {
        writeCustomerType(writer, value)
    }
}
