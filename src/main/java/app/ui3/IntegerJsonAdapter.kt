package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class IntegerJsonAdapter : JsonAdapter<Int>() {

    override fun toJson(writer: JsonWriter, int: Int?) {
        writer.writeInteger(int)
    }

    /**
     * JSON null becomes 0. Fractional or out-of-range numbers make nextInt throw, and that is not
     * caught here.
     */
    override fun fromJson(reader: JsonReader): Int? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.nextNull<Any>()
            0
        }
        else -> reader.nextInt()
    }

    private fun JsonWriter.writeInteger(value: Int?) {
        value(value)
    }
}
