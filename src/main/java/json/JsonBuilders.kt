package json

import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Puts any value under [key], turned into its JSON form (numbers, booleans and strings as
 * primitives, lists and maps as arrays and objects); a null value is put as JSON null.
 */
fun JsonObjectBuilder.putValue(key: String, value: Any?): JsonElement? = put(key, value?.toJsonElement() ?: JsonNull)

/**
 * Same as [putValue]: a null value is sent as JSON null, so the key is always present.
 */
fun JsonObjectBuilder.putNullable(key: String, value: Any?): JsonElement? = putValue(key, value)

/**
 * Puts the value only when [condition] holds; otherwise the key is left out.
 */
fun JsonObjectBuilder.putIf(condition: Boolean, key: String, value: Any?) {
    if (condition) putValue(key, value)
}
