/*
 * Converts JsonPrimitive values. Decoding reads a whole element from the JSON decoder and accepts
 * it only if it is a primitive. Encoding separates null from other literals and gives each its own
 * serializer.
 */
package app.json2

import s40.SentinelF
import app.jsonerrors.JsonErrors
import app.parcel.ParcelWriter
import app.serialization.DescriptorUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {

    override val descriptor: SerialDescriptor =
        DescriptorUtils.buildDescriptor("kotlinx.serialization.json.D", SentinelF.primitiveKind)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = ParcelWriter.asJsonDecoder(decoder).decodeJsonElement()
        if (element !is JsonPrimitive)
            // Any other element fails. For example, input [1] decodes to a JsonArray and throws
            // with position -1, the element's text, and its class in the message.
            throw JsonErrors.decodingException(-1, element.toString(),
                "Unexpected JSON element, expected JsonPrimitive, had ${element::class}")
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        ParcelWriter.asJsonEncoder(encoder)
        // JsonNull is itself a JsonPrimitive, so it has to be checked before the cast. Any other
        // primitive is cast to JsonLiteral and throws ClassCastException if it is not one.
        if (value is JsonNull)
            encoder.f(JsonNullSerializer, JsonNull)
        else
            encoder.f(JsonLiteralSerializer, value as JsonLiteral)
    }
}
