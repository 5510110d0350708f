/*
 * Moshi adapter for Boolean that decodes a JSON null as false instead of null, while a null
 * Boolean is still written as JSON null.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class BooleanJsonAdapter : JsonAdapter<Boolean>() {
    override fun toJson(writer: JsonWriter, bool: Boolean?) {
        writer.writeBoolean(bool)
    }

    /**
     * The null token is consumed with nextNull first so the reader moves past it; any other token
     * must be a JSON boolean, or nextBoolean throws.
     */
    override fun fromJson(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.nextNull<Any>()
            false
        }
        else -> reader.nextBoolean()
    }

    private fun JsonWriter.writeBoolean(value: Boolean?) {
        value(value)
    }
}
