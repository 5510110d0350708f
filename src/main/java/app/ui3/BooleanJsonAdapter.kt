package app.ui3

import adapters.JsonValueWriter
import adapters.ObjectProvider
import com.squareup.moshi.JsonReader

class BooleanJsonAdapter : ObjectProvider<Boolean>() {
    override fun toJson(writer: JsonValueWriter, bool: Boolean?) {
        writer.writeBoolean(bool)
    }

    /**
     * JSON null is consumed and read as false, so this never returns null.
     */
    override fun fromJson(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.ab()
            false
        }
        else -> reader.nextBoolean()
    }

    private fun JsonValueWriter.writeBoolean(value: Boolean?) {
        value(value)
    }
}
