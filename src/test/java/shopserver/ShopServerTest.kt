package shopserver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** The shop's stand-in server over plain HTTP, each operation at the verb and path the service interface gives it. */
class ShopServerTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    private val http = OkHttpClient()
    private var token: String? = null
    private val basket = "test-basket"

    /** Calls an operation by its method name; answers the status and the parsed body. */
    private fun call(name: String, body: Map<String, Any?>? = null, query: String = ""): Pair<Int, Map<String, Any?>> {
        val route = server.routes.first { it.name == name }
        val rb = body?.let { Json.write(it).toRequestBody("application/json".toMediaType()) }
        val req = Request.Builder().url(server.url + route.path + if (query.isEmpty()) "" else "?$query")
            .method(route.verb, rb ?: if (route.verb == "GET" || route.verb == "DELETE") null else "{}".toRequestBody("application/json".toMediaType()))
            .header("BasketToken", basket).apply { token?.let { header("Authorization", it) } }.build()
        http.newCall(req).execute().use { r -> return r.code to Json.parse(r.body!!.string()).asMap() }
    }

    private fun result(r: Pair<Int, Map<String, Any?>>): Map<String, Any?> {
        assertEquals(r.second.toString(), 200, r.first)
        return r.second["result"].asMap()
    }

    private fun cartItems(r: Map<String, Any?>) = r["shoppingCart"].asMap()["shoppingCartItems"].asList().map { it.asMap() }

    private fun logIn() {
        val r = result(call("login", mapOf("email" to "demo@shop.example", "password" to "demo1234")))
        token = r["auth"].asMap()["token"] as String
    }

    @Test fun basketAddShowsInTheNextBasketFetch() {
        result(call("addProductToShoppingCart", mapOf("variantId" to 1011, "quantity" to 2)))
        val items = cartItems(result(call("checkShoppingCart", query = "checkUserBasedDiscount=false&useLoyalty=false")))
        // the answer has the shape of the app's cart model: one line, its product with the quantity
        assertEquals(1, items.size)
        assertEquals(2L, items[0]["product"].asMap()["quantity"])
    }

    @Test fun anOrderPaidThrough3dSecureShowsInTheOrderList() {
        logIn()
        result(call("addProductToShoppingCart", mapOf("variantId" to 1051, "quantity" to 1)))
        fun paidOrders() = result(call("getOrders", query = "isPaid=true&page=1"))["orders"].asList().map { it.asMap() }
        assertTrue(paidOrders().isEmpty())
        // the app's createOrder reads the basket back; the order's token comes with the pay answer
        result(call("createOrder", mapOf("email" to "demo@shop.example")))
        val pay = result(call("pay", mapOf("paymentMethod" to "CreditCard", "card" to mapOf("number" to "4111111111111111", "cvv" to "123"))))
        val orderToken = pay["orderToken"] as String
        // the 3-D Secure sheet loads the bank page, which goes on to the result page
        val bankPage = http.newCall(Request.Builder().url(pay["content"] as String).build()).execute().use { it.body!!.string() }
        val next = Regex("action=\"([^\"]+)\"").find(bankPage)!!.groupValues[1]
        assertTrue(next.contains("3d.html"))
        http.newCall(Request.Builder().url(next).build()).execute().close()
        result(call("checkPayment", query = "orderToken=$orderToken&paymentType=1&isCanceled=false"))
        assertEquals(1, paidOrders().size)
        assertTrue(cartItems(result(call("checkShoppingCart", query = "checkUserBasedDiscount=false&useLoyalty=false"))).isEmpty())
    }

    @Test fun aWrongPasswordIsRefused() {
        val r = call("login", mapOf("email" to "demo@shop.example", "password" to "wrong"))
        assertEquals(400, r.first)
        assertTrue((r.second["error"].asMap()["message"] as String).isNotEmpty())
    }
}
