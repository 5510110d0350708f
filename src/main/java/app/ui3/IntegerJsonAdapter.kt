package app.ui3

import adapters.JsonValueWriter
import adapters.ObjectProvider
import com.squareup.moshi.JsonReader

class IntegerJsonAdapter : ObjectProvider<Int>() {

    override fun toJson(writer: JsonValueWriter, int: Int?) {
        writer.writeInteger(int)
    }

    /**
     * JSON null becomes 0. Fractional or out-of-range numbers make nextInt throw, and that is not
     * caught here.
     */
    override fun fromJson(reader: JsonReader): Int? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.ab()
            0
        }
        else -> reader.nextInt()
    }

    private fun JsonValueWriter.writeInteger(value: Int?) {
        value(value)
    }
}
