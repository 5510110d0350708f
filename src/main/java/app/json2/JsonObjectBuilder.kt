/*
 * Collects key and element pairs in insertion order and wraps them into a JsonObject.
 */
package app.json2

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.LinkedHashMap

class JsonObjectBuilder {

    val content = LinkedHashMap<String, JsonElement>()

    fun build(): JsonObject = JsonObject(content)

    fun put(key: String, element: JsonElement): JsonElement? {
        // Returns the element stored under key before, or null. A repeated key replaces the value
        // but keeps its first position in the order.
        return content.put(key, element)
    }
}
