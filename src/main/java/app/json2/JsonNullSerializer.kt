/*
 * Reads and writes the JSON null literal as JsonNull. Both methods first pass the decoder or
 * encoder to ParcelWriter's JSON conversion, then keep working through the original object.
 */
package app.json2

import s40.SentinelJ
import app.parcel.ParcelWriter
import app.serialization.DescriptorUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * The descriptor takes JsonNull's class name and SentinelJ.kind.
 */
object JsonNullSerializer : KSerializer<JsonNull> {
    override val descriptor: SerialDescriptor =
        DescriptorUtils.buildDescriptor("kotlinx.serialization.json.JsonNull", SentinelJ.kind)

    override fun deserialize(decoder: Decoder): JsonNull {
        ParcelWriter.asJsonDecoder(decoder)
        // A value that is not null cannot be read as JsonNull
        if (decoder.u()) {
            // Decoding stops with a JsonDecodingException that reports position 0 instead of
            // returning JsonNull.
            throw JsonDecodingException("Expected 'null' literal", 0)
        } else {
            return JsonNull
        }
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        ParcelWriter.asJsonEncoder(encoder)
        encoder.e()
    }
}
