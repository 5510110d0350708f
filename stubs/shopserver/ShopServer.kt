// Stand-in for the shop's server (not the app's code): a small working local server that serves
// every method of the app's service interfaces from an in-memory store that requests change.
// It binds 127.0.0.1 only (the JDK's HttpServer) and sends nothing anywhere. Start: ShopServer.start(port) or main(port).
package shopserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** One answer: status, content type and body. */
class Resp(val status: Int, val type: String, val body: ByteArray)

class ShopServer private constructor(val store: Store) {
    private lateinit var web: HttpServer
    private lateinit var root: String
    val routes: List<Route> = Routes.load()
    private val handlers = Handlers(this)
    val shapes = Shapes({ image(it) }, { page(it) })

    /** The server's root URL, ending with "/". */
    val url: String get() = root

    fun image(name: String): String = url + "static/img/" + name.filter { it.isLetterOrDigit() }.ifEmpty { "x" } + ".png"
    fun page(name: String): String = url + "static/page/" + name.filter { it.isLetterOrDigit() }.ifEmpty { "x" }

    fun shutdown() = web.stop(0)

    private fun exchange(ex: HttpExchange) {
        val r = try {
            val h = okhttp3.Headers.Builder()
            ex.requestHeaders.forEach { (k, vs) -> vs.forEach { h.add(k, it) } }
            dispatch(ex.requestMethod.uppercase(), ex.requestURI.rawPath, ex.requestURI.rawQuery, h.build(), ex.requestBody.readBytes())
        } catch (t: Throwable) {
            json(500, obj("error" to obj("title" to "Server error", "message" to t.toString())))
        }
        ex.responseHeaders.set("Content-Type", r.type)
        ex.sendResponseHeaders(r.status, if (r.body.isEmpty()) -1 else r.body.size.toLong())
        if (r.body.isNotEmpty()) ex.responseBody.use { it.write(r.body) }
        ex.close()
    }

    fun dispatch(verb: String, path: String, rawQuery: String?, headers: okhttp3.Headers, body: ByteArray): Resp {
        return try {
            Static.serve(this, verb, path, rawQuery, headers["Content-Type"], body)?.let { return it }
            val matched = routes.firstNotNullOfOrNull { r -> r.match(verb, path)?.let { r to it } }
                ?: throw ApiException(404, "Not found", "No operation serves $verb $path")
            // of the operations at one verb and path, the one with a handler of its own serves it
            val route = routes.firstOrNull { it.verb == verb && it.path == matched.first.path && handlers.has(it.name) }
                ?.let { it to matched.second } ?: matched
            val query = LinkedHashMap<String, MutableList<String>>()
            rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
                query.getOrPut(java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8")) { ArrayList() }
                    .add(java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
            val call = Call(this, route.first, verb, path, route.second, query, headers, body, headers["Content-Type"])
            val value = synchronized(store) { handlers.handle(call) }
            // operations sharing a verb and path get one answer with the fields of each one's payload class:
            // typed payloads first, those of the handler's kind (list or object) before the others
            val same = routes.filter { it.verb == verb && it.path == route.first.path }.distinctBy { it.method.name }
            val kinds = same.map { r -> shapes.payloadType(r.method) }.distinct().sortedBy { t ->
                val raw = (t as? java.lang.reflect.ParameterizedType)?.rawType ?: t
                val untyped = t == null || raw == Any::class.java || raw == Object::class.java
                val isList = raw is Class<*> && (Collection::class.java.isAssignableFrom(raw) || raw.isArray)
                (if (untyped) 2 else 0) + (if (isList != (value is List<*>)) 1 else 0)
            }
            var shaped: Any? = null
            for ((i, t) in kinds.withIndex()) {
                val one = shapes.shape(t, value)
                shaped = if (i == 0) one else if (shaped is Map<*, *> && one is Map<*, *>) shapes.merge(shaped, one) else shaped
            }
            json(200, obj("result" to shaped))
        } catch (e: ApiException) {
            json(e.status, obj("error" to obj("title" to e.title, "message" to e.message, "type" to e.status)))
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, obj("error" to obj("title" to "Server error", "message" to (e.message ?: e.toString()), "type" to 500)))
        }
    }

    internal fun json(status: Int, value: Any?): Resp = Resp(status, "application/json; charset=utf-8", Json.write(value).toByteArray())

    companion object {
        /** Starts the server in this process on 127.0.0.1 at the port (0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ShopServer {
            val s = ShopServer(Store(Store.loadSeed()))
            s.web = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50)
            s.web.createContext("/") { s.exchange(it) }
            s.web.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "shopserver").also { it.isDaemon = true } }
            s.web.start()
            s.root = "http://127.0.0.1:${s.web.address.port}/"
            return s
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("shop server: ${s.url} (${s.routes.size} operations)")
            Runtime.getRuntime().addShutdownHook(Thread { s.shutdown() })
            Thread.currentThread().join()
        }
    }
}

/** One request to a service method: its path, query, headers and body, by the names the interface gives. */
class Call(
    val server: ShopServer,
    val route: Route?,
    val verb: String,
    val path: String,
    val pathVars: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: okhttp3.Headers,
    val raw: ByteArray,
    val contentType: String?,
) {
    val store: Store get() = server.store
    val name: String get() = route?.name ?: ""

    val body: Any? by lazy {
        val text = raw.toString(Charsets.UTF_8)
        when {
            contentType?.contains("x-www-form-urlencoded") == true -> text.split('&').filter { it.contains('=') }.associate {
                java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            contentType?.contains("multipart") == true -> Multipart.fields(contentType, raw)
            else -> Json.parse(text) ?: text.takeIf { it.isNotBlank() }
        }
    }

    val bodyMap: Map<String, Any?> get() = body as? Map<String, Any?> ?: emptyMap()

    /** A named argument: a path variable, query parameter, or body field (also one level down). */
    fun arg(vararg names: String): Any? {
        for (n in names) {
            pathVars[n]?.let { return it }
            query.entries.firstOrNull { it.key.equals(n, true) }?.value?.let { return if (it.size == 1) it[0] else it }
            bodyMap.entries.firstOrNull { it.key.equals(n, true) }?.value?.let { return it }
        }
        for (n in names) for (v in bodyMap.values) (v as? Map<*, *>)?.entries?.firstOrNull { (it.key as String).equals(n, true) }?.value?.let { return it }
        return null
    }

    fun str(vararg names: String): String? = arg(*names)?.let { if (it is Number) it.asLong().toString() else it.toString() }?.takeIf { it.isNotEmpty() }
    fun long(vararg names: String): Long? = arg(*names).asLong()
    fun int(vararg names: String, default: Int): Int = arg(*names).asLong()?.toInt() ?: default
    fun bool(vararg names: String): Boolean? = arg(*names).asBool()

    fun header(name: String): String? = headers[name]

    val user: User? get() = store.userByToken(header("Authorization"))
    fun requireUser(): User = user ?: throw ApiException(401, "Sign in", "Please sign in to continue.")

    /** The basket of this request: the BasketToken header, else the signed-in customer's basket. */
    val basket: Basket
        get() {
            val t = header("BasketToken")?.takeIf { it.isNotBlank() } ?: user?.basketToken ?: "guest"
            return store.basket(t)
        }

    fun page(): Int = (long("page", "pageIndex", "pageNumber", "currentPage") ?: 1L).toInt().coerceAtLeast(0)
    fun pageSize(default: Int = 20): Int = (long("pageSize", "size", "limit", "take", "count") ?: default.toLong()).toInt().coerceIn(1, 200)

    /** Pages a list: page numbers start at 1 (0 is taken as the first page too). */
    fun <T> paged(all: List<T>, default: Int = 20): List<T> {
        val size = pageSize(default)
        val p = page().coerceAtLeast(1)
        return all.drop((p - 1) * size).take(size)
    }
}
