/*
 * Moshi adapter for Double that decodes a JSON null as 0.0, so null never reaches the model, while
 * a null Double is still written as JSON null.
 */
package app.ui3

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class DoubleJsonAdapter : JsonAdapter<Double>() {
    override fun toJson(writer: JsonWriter, double: Double?) {
        writer.writeDouble(double)
    }

    /**
     * The null token must be consumed before 0.0 is returned so the reader advances past it.
     */
    override fun fromJson(reader: JsonReader): Double? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.nextNull<Any>()
            0.0
        }
        else -> reader.nextDouble()
    }

    private fun JsonWriter.writeDouble(value: Double?) {
        value(value)
    }
}
