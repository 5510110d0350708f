package app.ui3

import adapters.JsonValueWriter
import adapters.ObjectProvider
import com.squareup.moshi.JsonReader

class DoubleJsonAdapter : ObjectProvider<Double>() {
    override fun toJson(writer: JsonValueWriter, double: Double?) {
        writer.writeDouble(double)
    }

    /**
     * JSON null becomes 0.0 rather than null. Moshi's nextDouble also parses numeric strings.
     */
    override fun fromJson(reader: JsonReader): Double? = when (reader.peek()) {
        JsonReader.Token.NULL -> {
            reader.ab()
            0.0
        }
        else -> reader.nextDouble()
    }

    private fun JsonValueWriter.writeDouble(value: Double?) {
        value(value)
    }
}
