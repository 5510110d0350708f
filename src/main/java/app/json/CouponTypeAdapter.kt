package app.json

import com.rallemex.rallemex.network.model.CouponsCouponType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads a coupon's type from its name, ignoring case; null, an unknown name or a non-string value
 * gives null instead of failing the whole response. Writes the type's name.
 */
object CouponTypeAdapter : JsonAdapter<CouponsCouponType>() {

    override fun fromJson(reader: JsonReader): CouponsCouponType? {
        if (reader.peek() != JsonReader.Token.STRING) {
            reader.skipValue()
            return null
        }
        val name = reader.nextString()
        return CouponsCouponType.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }

    override fun toJson(writer: JsonWriter, value: CouponsCouponType?) {
        writer.value(value?.name)
    }
}
