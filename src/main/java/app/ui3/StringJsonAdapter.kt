/*
 * Moshi adapter for String whose read result is never null: a JSON null becomes an empty string. A
 * null String is written as JSON null, so it comes back as "" when read again.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class StringJsonAdapter : JsonAdapter<String>() {
    override fun toJson(writer: JsonWriter, str: String?) {
        writer.writeString(str)
    }

    override fun fromJson(reader: JsonReader): String = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.nextNull<Any>()
            ""
        }
        else -> reader.nextString().orEmpty()
    }

    private fun JsonWriter.writeString(value: String?) {
        value(value)
    }
}
