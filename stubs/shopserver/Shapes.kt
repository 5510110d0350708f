// Stand-in for the shop's server (not the app's code): shapes a handler's computed answer into the
// payload class that the app's service method declares, so that every field the app reads is
// present. Part of the local test server in stubs/shopserver; sends nothing anywhere.
package shopserver

import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor

class Shapes(private val images: (String) -> String, private val pages: (String) -> String) {

    /** [nullable]: the app's class lets the field be absent (a Kotlin type marked nullable, or any field of a Java class). */
    private class Prop(val json: String, val name: String, val type: Type, val nullable: Boolean = true)

    private val propCache = ConcurrentHashMap<Class<*>, List<Prop>>()
    private var budget = 0

    /** The payload type of a service method: the return type without Rx/Call/Response/envelope wrappers. */
    fun payloadType(m: Method): Type? {
        var t: Type? = m.genericReturnType
        val last = m.genericParameterTypes.lastOrNull()
        if (last is ParameterizedType && raw(last)?.name == "kotlin.coroutines.Continuation") {
            t = (last.actualTypeArguments[0] as? WildcardType)?.lowerBounds?.firstOrNull() ?: last.actualTypeArguments[0]
        }
        repeat(4) {
            val p = t as? ParameterizedType ?: return t
            val r = raw(p) ?: return t
            val n = r.name
            val wrapper = n.startsWith("io.reactivex") || (r.isInterface && p.actualTypeArguments.size == 1 && !Collection::class.java.isAssignableFrom(r) &&
                !Map::class.java.isAssignableFrom(r) && !r.name.startsWith("java.") && !r.name.startsWith("kotlin.")) || n.startsWith("retrofit2.") || n.startsWith("kotlinx.coroutines.") ||
                n.startsWith("java.util.concurrent.") || (p.actualTypeArguments.size == 1 && !Collection::class.java.isAssignableFrom(r) &&
                    !Map::class.java.isAssignableFrom(r) && props(r).any { it.type is TypeVariable<*> })
            if (!wrapper) return t
            t = p.actualTypeArguments[0].let { a -> (a as? WildcardType)?.upperBounds?.firstOrNull() ?: a }
        }
        return t
    }

    fun shape(type: Type?, value: Any?): Any? {
        budget = 6000
        if (type == null) return clean(value)
        val r = raw(type)
        // a payload that the app reads with a JSON adapter of its own (FilterResponseAdapter walks the raw answer) goes as computed
        if (r?.name == "app.model6.FilterResponse") return clean(value)
        if (r == null || r == Void::class.java || r == Unit::class.java || r == Any::class.java ||
            r.name == "okhttp3.ResponseBody" || r.name == "io.reactivex.Completable") return clean(value)
        return fill(type, value, emptyMap(), 0, "", emptyList())
    }

    /** The answers of several payload classes for one request, merged: maps key by key, lists item by item. */
    fun merge(a: Any?, b: Any?): Any? = when {
        a is Map<*, *> && b is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
            b.forEach { (k, v) -> m[k as String] = v }
            a.forEach { (k, v) -> m[k as String] = if (m.containsKey(k)) merge(v, m[k]) else v }
        }
        a is List<*> && b is List<*> && a.size == b.size -> a.zip(b).map { (x, y) -> merge(x, y) }
        else -> a ?: b
    }

    /** Drops the store's private keys (leading "_") from a free-form answer. */
    fun clean(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.filter { !(it.key as String).startsWith("_") }.associate { it.key as String to clean(it.value) }
        is List<*> -> v.map { clean(it) }
        else -> v
    }

    private fun raw(t: Type?): Class<*>? = when (t) {
        is Class<*> -> t
        is ParameterizedType -> t.rawType as? Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(raw(t.genericComponentType) ?: Any::class.java, 0).javaClass
        is WildcardType -> raw(t.upperBounds.firstOrNull())
        is TypeVariable<*> -> raw(t.bounds.firstOrNull())
        else -> null
    }

    private fun resolve(t: Type, bind: Map<String, Type>): Type = when (t) {
        is TypeVariable<*> -> bind[t.name] ?: t.bounds.firstOrNull() ?: Any::class.java
        is WildcardType -> resolve(t.upperBounds.firstOrNull() ?: Any::class.java, bind)
        else -> t
    }

    private fun bindings(t: Type): Map<String, Type> {
        val p = t as? ParameterizedType ?: return emptyMap()
        val r = raw(p) ?: return emptyMap()
        return r.typeParameters.map { it.name }.zip(p.actualTypeArguments.toList()).toMap()
    }

    private fun elemType(t: Type, bind: Map<String, Type>, index: Int = 0): Type {
        if (t is GenericArrayType) return resolve(t.genericComponentType, bind)
        val r = raw(t)
        if (r != null && r.isArray) return r.componentType
        val args = (t as? ParameterizedType)?.actualTypeArguments ?: return Any::class.java
        return resolve(args.getOrElse(index) { args.last() }, bind)
    }

    private fun props(cls: Class<*>): List<Prop> = propCache.getOrPut(cls) {
        val names = HashMap<String, String>()
        try {
            val ctor = cls.kotlin.primaryConstructor
            ctor?.parameters?.forEach { p ->
                p.annotations.forEach { a ->
                    if (a is com.squareup.moshi.Json) names[p.name ?: ""] = a.name
                    if (a is com.google.gson.annotations.SerializedName) names[p.name ?: ""] = a.value
                }
            }
        } catch (t: Throwable) {
        }
        val out = ArrayList<Prop>()
        val seen = HashSet<String>()
        var c: Class<*>? = cls
        while (c != null && !c.name.startsWith("java.") && !c.name.startsWith("kotlin.") && !c.name.startsWith("android.")) {
            val kotlinProps = if (c.isAnnotationPresent(Metadata::class.java)) runCatching { c.kotlin.declaredMemberProperties.associate { it.name to it.returnType.isMarkedNullable } }.getOrNull() else null
            for (f: Field in c.declaredFields) {
                val mod = f.modifiers
                val nullable = kotlinProps?.get(f.name) ?: true
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic || f.name.contains('$')) continue
                val moshi = f.getAnnotation(com.squareup.moshi.Json::class.java)
                if (moshi?.ignore == true) continue
                val json = moshi?.name?.takeIf { it != com.squareup.moshi.Json.UNSET_NAME }
                    ?: f.getAnnotation(com.google.gson.annotations.SerializedName::class.java)?.value
                    ?: names[f.name]?.takeIf { it != com.squareup.moshi.Json.UNSET_NAME } ?: f.name
                if (seen.add(json)) out.add(Prop(json, f.name, f.genericType, nullable))
                // a Gson name, or a Moshi name on the field alone (@field:Json, which Moshi's Kotlin reader does not see):
                // Moshi readers of the same class go by the property's own name
                if (json != f.name && names[f.name] == null && seen.add(f.name)) out.add(Prop(f.name, json, f.genericType, nullable))
            }
            c = c.superclass
        }
        out
    }

    private fun fill(type: Type, src: Any?, bindIn: Map<String, Type>, depth: Int, name: String, stack: List<Class<*>>, nullable: Boolean = true): Any? {
        val t = resolve(type, bindIn)
        val r = raw(t) ?: return clean(src)
        budget--
        when {
            r == String::class.java || r == CharSequence::class.java -> return when (src) {
                null -> defaultString(name) ?: if (nullable) null else ""
                is String -> src
                is Number -> if (src is Double && src != Math.floor(src)) src.toString() else src.toLong().toString()
                is Boolean -> src.toString()
                is Map<*, *> -> (src["name"] ?: src["title"] ?: src["id"])?.toString() ?: defaultString(name) ?: if (nullable) null else ""
                else -> src.toString()
            }
            r == Int::class.javaPrimitiveType || r == Int::class.javaObjectType || r == Long::class.javaPrimitiveType ||
                r == Long::class.javaObjectType || r == Short::class.javaPrimitiveType || r == Short::class.javaObjectType ||
                r == Byte::class.javaPrimitiveType || r == Byte::class.javaObjectType || r == java.math.BigInteger::class.java ->
                return src.asLong() ?: (src as? Map<*, *>)?.get("id").asLong() ?: 0L
            r == Double::class.javaPrimitiveType || r == Double::class.javaObjectType || r == Float::class.javaPrimitiveType ||
                r == Float::class.javaObjectType || r == java.math.BigDecimal::class.java || r == Number::class.java ->
                // a number the answer leaves out is absent where the app's class allows it (a crop ratio: none, not 0)
                return src.asDouble() ?: if (nullable && !r.isPrimitive) null else 0.0
            r == Boolean::class.javaPrimitiveType || r == Boolean::class.javaObjectType -> return src.asBool() ?: false
            r == Char::class.javaPrimitiveType || r == Char::class.javaObjectType -> return (src?.toString() ?: " ").take(1)
            r.isEnum -> return enumValue(r, src)
            // a date the answer does not name is absent where the app's class allows it, never the current moment shown as data
            isDate(r) -> return src as? String ?: (src as? Number)?.let { it.toLong() } ?: if (nullable) null else now(r)
            r.isArray || Collection::class.java.isAssignableFrom(r) || r.name == "kotlin.collections.List" -> {
                val et = elemType(t, bindIn)
                val items = when (src) {
                    null -> emptyList()
                    is List<*> -> src
                    is Map<*, *> -> (src["items"] ?: src["list"]) as? List<*> ?: listOf(src)
                    else -> listOf(src)
                }
                return items.map { fill(et, it, bindIn, depth + 1, name, stack) }
            }
            Map::class.java.isAssignableFrom(r) -> {
                val vt = elemType(t, bindIn, 1)
                return (src as? Map<*, *>)?.entries?.filter { !(it.key as String).startsWith("_") }
                    ?.associate { it.key.toString() to fill(vt, it.value, bindIn, depth + 1, it.key.toString(), stack) } ?: LinkedHashMap<String, Any?>()
            }
            r == Any::class.java || r.isInterface || Modifier.isAbstract(r.modifiers) || r.name.startsWith("org.json.") ||
                r.name.startsWith("com.google.gson.") || r.name.startsWith("okhttp3.") || r.name.startsWith("java.") ||
                r.name.startsWith("android.") -> return clean(src)
        }
        // an object of the app's payload classes
        if (src == null && (depth > 5 || budget <= 0 || r in stack)) return null
        val m = src as? Map<*, *> ?: emptyMap<String, Any?>()
        val bind = bindIn + bindings(t)
        val out = LinkedHashMap<String, Any?>()
        val st = stack + r
        for (p in props(r)) {
            // a key that the handler names with null stays null (an optional part the answer leaves out)
            if (m.containsKey(p.json) && m[p.json] == null) { out[p.json] = null; continue }
            val v0 = lookup(m, p)
            // a price that the answer gives as a number, read by a class of its own: the number is its current and total,
            // the rest (old price, currency) from the same entity
            val v = if (v0 is Number && m["_kind"] != null && raw(resolve(p.type, bind)).let { pr -> pr != null && !pr.isPrimitive && !isScalar(pr) &&
                    pr.name.let { n -> n.startsWith("app.") || n.startsWith("com.") } && !Collection::class.java.isAssignableFrom(pr) && !pr.isEnum })
                m.entries.associateTo(LinkedHashMap<Any?, Any?>()) { it.key to it.value }.apply { remove("_kind"); remove(p.json); put("current", v0); put("total", v0); put("amount", v0); put("value", v0) }
            else v0
            // an entity's nested objects read their fields from the same entity where no key names them
            val inherit = if (v == null && m["_kind"] != null) m.takeIf { _ ->
                val pr = raw(resolve(p.type, bind))
                pr != null && !pr.isPrimitive && !pr.isEnum && pr != String::class.java && !isScalar(pr) && !isDate(pr) &&
                    !Collection::class.java.isAssignableFrom(pr) && !Map::class.java.isAssignableFrom(pr) && !pr.isArray && pr !in st
            } else null
            out[p.json] = fill(p.type, v ?: inherit, bind, depth + 1, p.json, st, p.nullable)
        }
        // keys the class does not name stay out; the app reads only what its class names
        return out
    }

    private fun isScalar(c: Class<*>) = Number::class.java.isAssignableFrom(c) || c == Boolean::class.javaObjectType || c == Char::class.javaObjectType

    private fun isDate(r: Class<*>) = java.util.Date::class.java.isAssignableFrom(r) || r.name.startsWith("java.time.") ||
        r.name.startsWith("org.threeten.bp.") || java.util.Calendar::class.java.isAssignableFrom(r)

    private fun now(r: Class<*>): String {
        val n = LocalDateTime.now().withNano(0)
        return if (r.simpleName == "LocalDate") n.toLocalDate().toString() else n.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    /** The app's own Moshi: an enum that it reads with an adapter of its own (an Int code) is written by that adapter. */
    private val appMoshi by lazy { apifactory.ApiServiceFactory.createMoshi() }

    private fun enumValue(r: Class<*>, src: Any?): Any? {
        val name = enumName(r, src) ?: return null
        val adapter = appMoshi.adapter<Any>(r)
        if (adapter.javaClass.name.startsWith("com.squareup.moshi")) return name
        val e = r.enumConstants.firstOrNull { (it as Enum<*>).name == name || r.getField((it as Enum<*>).name).getAnnotation(com.squareup.moshi.Json::class.java)?.name == name } ?: return name
        val v = adapter.toJsonValue(e)
        // an adapter that writes another form than it reads (the name, read back as the Int code) gets the enum's Int code
        if (runCatching { adapter.fromJsonValue(v) }.getOrNull() == e) return v
        return r.declaredFields.firstOrNull { it.type == Int::class.javaPrimitiveType && !it.isEnumConstant }?.let { it.isAccessible = true; it.getInt(e) } ?: v
    }

    private fun enumName(r: Class<*>, src: Any?): Any? {
        val consts = r.enumConstants ?: return src
        fun jsonName(e: Any): String {
            val f = r.getField((e as Enum<*>).name)
            return f.getAnnotation(com.squareup.moshi.Json::class.java)?.name
                ?: f.getAnnotation(com.google.gson.annotations.SerializedName::class.java)?.value ?: e.name
        }
        if (src != null) {
            consts.firstOrNull { jsonName(it).equals(src.toString(), true) || (it as Enum<*>).name.equals(src.toString(), true) }
                ?.let { return jsonName(it) }
            src.asLong()?.let { i -> if (i in consts.indices.map { it.toLong() }) return jsonName(consts[i.toInt()]) }
        }
        return consts.firstOrNull()?.let { jsonName(it) }
    }

    private val synonyms = mapOf(
        "name" to listOf("title", "displayName", "label", "text"),
        "title" to listOf("name", "displayName"),
        "text" to listOf("message", "content", "description", "name"),
        "description" to listOf("content", "text", "message"),
        "content" to listOf("text", "description", "message"),
        "message" to listOf("text", "content", "description"),
        "key" to listOf("id", "code"),
        "value" to listOf("name", "title"),
        "id" to listOf("identifier", "guid", "code", "token"),
        "identifier" to listOf("id", "guid", "token"),
        "guid" to listOf("id", "identifier"),
        "token" to listOf("id", "identifier"),
        "price" to listOf("amount", "totalPrice", "total", "salePrice"),
        "amount" to listOf("price", "total", "totalPrice"),
        "total" to listOf("totalPrice", "amount", "price"),
        "image" to listOf("imageUrl", "picture", "thumbnail", "photo"),
        "imageUrl" to listOf("image", "picture", "thumbnail", "photo"),
        "count" to listOf("quantity", "totalCount", "total"),
        "quantity" to listOf("count"),
        "list" to listOf("items", "data", "results"),
        "items" to listOf("list", "data", "results"),
        "data" to listOf("items", "list", "results"),
    )

    private fun lookup(m: Map<*, *>, p: Prop): Any? {
        if (m.isEmpty()) return null
        fun get(k: String): Any? = m[k] ?: m.entries.firstOrNull { (it.key as String).equals(k, true) }?.value
        get(p.json)?.let { return it }
        get(p.name)?.let { return it }
        val kind = m["_kind"] as? String
        var key = p.json.removePrefix("is").let { if (it != p.json && it.isNotEmpty() && it[0].isUpperCase()) it else p.json }
        if (key != p.json) get(key.replaceFirstChar { it.lowercase() })?.let { return it }
        if (kind != null && p.json.length > kind.length && p.json.startsWith(kind, true)) {
            key = p.json.substring(kind.length).replaceFirstChar { it.lowercase() }
            get(key)?.let { return it }
            synonyms[key]?.forEach { s -> get(s)?.let { return it } }
        }
        synonyms[p.json]?.forEach { s -> get(s)?.let { return it } }
        return null
    }

    /** The filler of a string the answer does not name; null for a date, time or colour, which only the store's data gives. */
    private fun defaultString(name: String): String? {
        val n = name.lowercase()
        return when {
            n.isEmpty() -> ""
            listOf("image", "photo", "icon", "logo", "banner", "thumbnail", "picture", "avatar").any { n.contains(it) } -> images(name)
            n.endsWith("url") || n.endsWith("link") -> pages(name)
            n.endsWith("date") || n.endsWith("time") || n.contains("color") || n.contains("colour") -> null
            else -> ""
        }
    }
}
