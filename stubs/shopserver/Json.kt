// Stand-in for the shop's server (not the app's code): JSON helpers of the local test server in
// stubs/shopserver. It serves only 127.0.0.1 and sends nothing elsewhere.
package shopserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Plain JSON trees: Map<String, Any?>, List<Any?>, String, Number, Boolean, null. */
object Json {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    fun write(value: Any?): String = gson.toJson(value)

    fun parse(text: String?): Any? {
        if (text.isNullOrBlank()) return null
        return try {
            plain(JsonParser.parseString(text))
        } catch (e: Exception) {
            null
        }
    }

    private fun plain(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> LinkedHashMap<String, Any?>().also { m -> e.asJsonObject.entrySet().forEach { (k, v) -> m[k] = plain(v) } }
        e.isJsonArray -> e.asJsonArray.map { plain(it) }.toMutableList()
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asNumber.toDouble().let { d -> if (d == Math.floor(d) && Math.abs(d) < 1e15) d.toLong() else d }
        else -> e.asString
    }
}

@Suppress("UNCHECKED_CAST")
fun Any?.asMap(): MutableMap<String, Any?> = (this as? MutableMap<String, Any?>) ?: LinkedHashMap()

@Suppress("UNCHECKED_CAST")
fun Any?.asList(): MutableList<Any?> = (this as? MutableList<Any?>) ?: (this as? List<Any?>)?.toMutableList() ?: ArrayList()

fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> trim().toLongOrNull() ?: trim().toDoubleOrNull()?.toLong()
    is Boolean -> if (this) 1 else 0
    else -> null
}

fun Any?.asDouble(): Double? = when (this) {
    is Number -> toDouble()
    is String -> trim().toDoubleOrNull()
    else -> null
}

fun Any?.asBool(): Boolean? = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> when (lowercase()) { "true", "1", "yes" -> true; "false", "0", "no" -> false; else -> null }
    else -> null
}

fun obj(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf(*pairs)

/** Money rounded to cents. */
fun money(v: Double): Double = Math.round(v * 100.0) / 100.0
