/*
 * Reads and writes a JsonObject as a map from String keys to JsonElement values. It does this
 * through KeyValueMapSerializer built with StringSerializer and JsonElementSerializer. Each call
 * first passes the decoder or encoder through ParcelWriter's JSON conversion and builds a new map
 * serializer.
 */
package app.json2

import app.parcel.ParcelWriter
import app.serializers.KeyValueMapSerializer
import app.serializers.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        ParcelWriter.asJsonDecoder(decoder)
        // The map that the delegate decodes is cast to Map<String, JsonElement> and wrapped in a
        // JsonObject.
        return JsonObject(KeyValueMapSerializer(StringSerializer, JsonElementSerializer)
            .deserialize(decoder) as Map<String, JsonElement>)
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        ParcelWriter.asJsonEncoder(encoder)
        // A JsonObject is a Map<String, JsonElement>, so it goes to the same delegate as a plain
        // map.
        KeyValueMapSerializer(StringSerializer, JsonElementSerializer)
            .serialize(encoder, value as Map<String, JsonElement>)
    }
}
