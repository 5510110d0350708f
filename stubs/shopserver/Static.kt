// Stand-in for the shop's server (not the app's code): the local test server's plain resources:
// placeholder PNG images made in code, upload URLs that keep what is PUT or posted to them, the
// 3-D Secure page and its result page, and the search-suggestion service's paths. Sends nothing.
package shopserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * Goes through the path tests in order: the first that matches answers, and null means the path is
 * not one of these. Each write to the shared store's uploads, orders and events is done inside
 * synchronized(store). A multipart upload keeps only its first part that has a filename, falling
 * back to the whole body when there is no such part. Image paths are answered with a colour that
 * Png.solid derives from the name.
 */
object Static {
    fun serve(s: ShopServer, verb: String, path: String, query: String?, contentType: String?, body: ByteArray): Resp? {
        val store = s.store
        return when {
            path.startsWith("/static/img/") -> Resp(200, "image/png", Png.solid(path.removePrefix("/static/img/").removeSuffix(".png")))
            path.startsWith("/static/upload/") -> {
                val id = path.removePrefix("/static/upload/")
                if (verb == "GET") {
                    val u = synchronized(store) { store.uploads[id] } ?: return s.json(404, obj("error" to obj("title" to "Not found", "message" to "No upload $id")))
                    Resp(200, u.first ?: "application/octet-stream", u.second)
                } else {
                    val multipart = contentType?.contains("multipart") == true
                    val kept = if (multipart) Multipart.file(contentType!!, body) ?: body else body
                    synchronized(store) { store.uploads[id] = contentType to kept }
                    val url = s.url + "static/upload/" + id
                    // the answer has the shape the uploading operation reads: the one the address names (op: an upload
                    // address's, the upload-URL list), the multipart upload's result, or a PUT to a file's own address (uploadFile)
                    val op = params(query)["op"] ?: if (multipart) "uploadMultipart" else "uploadFile"
                    val value = obj("url" to url, "uploadUrl" to url, "Path" to url,
                        "BasePictureName" to id.substringAfterLast('/'), "IsSuccess" to true, "size" to kept.size,
                        "uploadUrls" to listOf(obj("url" to url, "uploadUrl" to url, "fileName" to id.substringAfterLast('/'))))
                    s.json(200, obj("result" to s.shapes.shape(Routes.method(op)?.let { s.shapes.payloadType(it) }, value)))
                }
            }
            // the canvas's customize upload (the settings' customizeProductUploadUrl): the composed image, sent as
            // base64, kept as an upload; answered as its preview and print image (the image as data, and its address)
            path == "/static/customize" -> {
                val file = (Json.parse(body.toString(Charsets.UTF_8)) as? Map<*, *>)?.get("file")?.toString().orEmpty()
                val id = "canvas-" + java.util.UUID.randomUUID().toString().take(12) + ".png"
                synchronized(store) { store.uploads[id] = "image/png" to java.util.Base64.getMimeDecoder().decode(file) }
                val images = listOf(obj("Image" to "data:image/png;base64," + file.filter { !it.isWhitespace() }, "Url" to s.url + "static/upload/" + id))
                s.json(200, obj("Result" to obj("PreviewImages" to images, "PrintImages" to images), "Error" to null))
            }
            path.startsWith("/static/3ds/") -> {
                val rest = path.removePrefix("/static/3ds/")
                val token = rest.substringBefore('/')
                if (rest.endsWith("3d.html")) {
                    synchronized(store) { store.order(token)?.let { if (it.pending3ds != null) it.pending3ds = "verified" } }
                    html("<html><body><p>Payment verified.</p></body></html>")
                } else {
                    // the bank's page: goes on by itself to the result page
                    html("<html><head><meta http-equiv=\"refresh\" content=\"0;url=${s.url}static/3ds/$token/3d.html\"></head>" +
                        "<body><form id=\"f\" method=\"get\" action=\"${s.url}static/3ds/$token/3d.html\"></form>" +
                        "<script>document.getElementById('f').submit();</script></body></html>")
                }
            }
            path.startsWith("/static/page/") -> html("<html><body><h1>${path.removePrefix("/static/page/")}</h1></body></html>")
            path.endsWith("/suggestions/mobile") -> s.json(200, Ani.suggest(s, params(query)))
            path.endsWith("/widget/mobile") -> s.json(200, Ani.widget(s, params(query)))
            path.endsWith("/event") && (Json.parse(body.toString(Charsets.UTF_8)) != null || verb == "POST") && !s.routes.any { it.path.endsWith("event") } -> {
                synchronized(store) { store.events.add(Json.parse(body.toString(Charsets.UTF_8))) }
                s.json(200, obj("success" to true, "count" to store.events.size))
            }
            else -> null
        }
    }

    fun params(q: String?): Map<String, String> = q.orEmpty().split('&').filter { it.contains('=') }.associate {
        java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun html(text: String) = Resp(200, "text/html; charset=utf-8", text.toByteArray())
}

/** The search-suggestion service (com.seltavel.ani): suggestions and widgets from the same catalogue. */
object Ani {
    fun aniProduct(s: ShopServer, p: Map<String, Any?>): Map<String, Any?> {
        val v = p["variants"].asList().first().asMap()
        return obj("Name" to p["name"], "Image" to s.image("product" + p["id"]), "Link" to s.url + "p/" + p["id"],
            "ProductCode" to v["id"].toString(), "OldPrice" to v["oldPrice"], "OldPriceWithTax" to v["oldPrice"],
            "Price" to v["price"], "TotalPrice" to v["price"], "CustomFields" to emptyList<Any>(), "ProductId" to p["id"])
    }

    fun suggest(s: ShopServer, q: Map<String, String>): Any {
        val word = (q["keyword"] ?: q["q"] ?: q["query"] ?: q["term"] ?: "").trim()
        val hits = synchronized(s.store) { s.store.products.filter { word.isEmpty() || (it["name"] as String).contains(word, true) } }
        return obj("keyword" to word, "suggestions" to hits.map { obj("keyword" to it["name"], "count" to 1) },
            "products" to hits.map { aniProduct(s, it) }, "productsCode" to hits.map { it["id"].toString() })
    }

    /**
     * A widget's products, as {"products": [...]}: like the given product (same category), or the listed ones
     * (LastVisitProducts). Each entry has the app's product fields and the client's own (Name, Image, Price…).
     */
    fun widget(s: ShopServer, q: Map<String, String>): Any {
        val store = s.store
        fun productOf(code: String) = code.trim().toLongOrNull()?.let { c -> store.product(c) ?: store.variant(c)?.first }
        val region = q["regionId"]?.split(',')?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()
        val count = q["productCount"]?.toIntOrNull() ?: 10
        val hits = synchronized(store) {
            val base = q["productCode"]?.let { productOf(it) }
            val listed = q["productCodeList"]?.split(',')?.mapNotNull { productOf(it) }
            val candidates = when {
                q["widgetName"] == "LastVisitProducts" && listed != null -> listed
                base != null -> store.products.filter { it !== base && it["categoryId"] == base["categoryId"] } +
                    store.products.filter { it !== base && it["categoryId"] != base["categoryId"] }
                else -> store.products
            }
            candidates.distinct().filter { p -> region.isEmpty() || p["regionIds"].asList().any { it.asLong() in region } }.take(count)
        }
        val views = Views(s)
        // the app reads the entries as its own product (app.model6.ProductViewModel)
        val type = Class.forName("app.model6.ProductViewModel")
        return obj("products" to hits.map { (s.shapes.shape(type, views.product(it, null, null)) as Map<*, *>) + aniProduct(s, it) })
    }
}

/** Reads the parts of a multipart body. */
object Multipart {
    private fun parts(contentType: String, body: ByteArray): List<Pair<Map<String, String>, ByteArray>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { return emptyList() }
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val h = head.trim().split("\r\n").associate { it.substringBefore(':').lowercase() to it.substringAfter(':').trim() }
            h to content.toByteArray(Charsets.ISO_8859_1)
        }
    }

    fun fields(contentType: String, body: ByteArray): Map<String, Any?> = parts(contentType, body).associate { (h, b) ->
        val disp = h["content-disposition"].orEmpty()
        val name = Regex("name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1) ?: ""
        name to (if (disp.contains("filename=")) "file:" + b.size else b.toString(Charsets.UTF_8))
    }

    fun file(contentType: String, body: ByteArray): ByteArray? =
        parts(contentType, body).firstOrNull { it.first["content-disposition"].orEmpty().contains("filename=") }?.second
}

/** A small solid-colour PNG, its colour taken from the name. */
object Png {
    fun solid(name: String, size: Int = 64): ByteArray {
        val h = name.hashCode()
        val r = 96 + (h and 0x7f); val g = 96 + ((h shr 8) and 0x7f); val b = 96 + ((h shr 16) and 0x7f)
        val raw = ByteArrayOutputStream()
        for (y in 0 until size) {
            raw.write(0)
            for (x in 0 until size) { raw.write(r); raw.write(g); raw.write(b) }
        }
        val def = Deflater()
        def.setInput(raw.toByteArray()); def.finish()
        val zbuf = ByteArray(65536)
        val z = ByteArrayOutputStream()
        while (!def.finished()) z.write(zbuf, 0, def.deflate(zbuf))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteArrayOutputStream().also { d -> DataOutputStream(d).apply { writeInt(size); writeInt(size); writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0) } }
        chunk(out, "IHDR", ihdr.toByteArray())
        chunk(out, "IDAT", z.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val t = type.toByteArray(Charsets.US_ASCII)
        d.write(t); d.write(data)
        val crc = CRC32(); crc.update(t); crc.update(data)
        d.writeInt(crc.value.toInt())
    }
}
