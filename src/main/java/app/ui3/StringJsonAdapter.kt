package app.ui3

import adapters.JsonValueWriter
import adapters.ObjectProvider
import com.squareup.moshi.JsonReader

class StringJsonAdapter : ObjectProvider<String>() {
    override fun toJson(writer: JsonValueWriter, str: String?) {
        writer.writeString(str)
    }

    /**
     * JSON null becomes an empty string, so callers never receive null.
     */
    override fun fromJson(reader: JsonReader): String = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.ab()
            ""
        }
        else -> reader.nextString().orEmpty()
    }

    private fun JsonValueWriter.writeString(value: String?) {
        value(value)
    }
}
