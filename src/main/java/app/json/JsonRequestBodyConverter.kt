/*
 * Turns any value into a request body: the provider writes it through a NoOp wrapper into a new
 * buffer, and all of that buffer's bytes become the body with the JSON UTF-8 media type.
 */
package app.json

import app.bridge.Converter
import app.support.ByteStringRequestBody
import app.support.RequestBody
import app.buffer.Buffer2
import media.toMediaType
import serializer.NoOp
import serializer.ObjectProvider

class JsonRequestBodyConverter(
    private val gson: ObjectProvider
) : Converter {

    override fun convert(value: Any?): RequestBody {
        // Each call gets its own buffer, so calls share no state.
        val buffer = Buffer2()
        val writer = NoOp(buffer)

        gson.writeTo(writer, value)
        val content = buffer.readByteString(buffer.size)
        return ByteStringRequestBody(JSON_MEDIA_TYPE, content)
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
