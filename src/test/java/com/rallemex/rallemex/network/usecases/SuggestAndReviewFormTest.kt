/*
 * Builds the app's Retrofit ApiService on an OkHttp client that adds the current token as
 * Authorization to every request. It signs in once before each test and keeps that token. Search
 * suggestions and the review form are read through their use cases. Steps those use cases do not
 * cover (adding to the cart, ordering, posting a review) go through call() to the routes listed by
 * the ShopServerRule server. await subscribes and drives the Robolectric main looper until a
 * result or an error arrives.
 */
package com.rallemex.rallemex.network.usecases

import android.os.Looper
import api.ApiService
import apifactory.ApiServiceFactory
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.SearchItem
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import io.reactivex.Observable
import mapper.ResponseMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Json
import shopserver.ShopServerRule
import shopserver.asMap

/** The search suggestions and the new-review form of an ordered item, through their use cases against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SuggestAndReviewFormTest {
    @get:Rule val shop = ShopServerRule()
    /**
     * The interceptor reads this field on every request. The login request therefore goes out with
     * an empty header, and every later request carries the token login returned.
     */
    private var token = ""
    private lateinit var api: ApiService

    @Before fun start() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        // ResponseMapper unwraps the login envelope, and auth!! fails setup if the answer has no
        // auth.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
    }

    /**
     * Returns whichever of result and error arrived, or both null after 10 seconds without either.
     * Between polls, the main looper is idled so work posted there runs.
     */
    private fun <T> await(source: Observable<T>): Pair<T?, Throwable?> {
        var result: T? = null
        var error: Throwable? = null
        // The subscription is never disposed, and a stream that emits more than once overwrites
        // result with its latest value.
        source.subscribe({ result = it }, { error = it })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result to error
    }

    /** Calls a stand-in operation over plain HTTP as the signed-in customer (to place an order). */
    private fun call(name: String, body: Map<String, Any?>): Map<String, Any?> {
        // Finds the route by operation name. first throws NoSuchElementException if no route has
        // that name.
        val route = shop.server.routes.first { it.name == name }
        val req = Request.Builder().url(shop.server.url + route.path).header("Authorization", token)
            .method(route.verb, Json.write(body).toRequestBody("application/json".toMediaType())).build()
        // use closes the response. A non-200 answer fails with the body text as the message. On
        // success, only the envelope's "result" object is returned.
        OkHttpClient().newCall(req).execute().use { r ->
            val text = r.body!!.string()
            assertEquals(text, 200, r.code)
            return Json.parse(text).asMap()["result"].asMap()
        }
    }

    @Test fun aKeywordSuggestsItsCategoryAheadOfItsProducts() {
        val (result, error) = await(SearchSuggestGetUseCase(api, ApiHandler()).execute(SearchSuggestGetUseCase.Request("Rose", 1, 0)))
        assertNull(error)
        val items = result!!.searchList
        // the keyword's header row, then the matching category, then the matching products
        assertEquals("Rose", (items[0] as SearchItem.CategoryItem).category.name)
        assertEquals("Roses", (items[1] as SearchItem.CategoryItem).category.name)
        // After the keyword header and the category, at least one row must follow, and every such
        // row must be a product.
        assertTrue(items.drop(2).isNotEmpty() && items.drop(2).all { it is SearchItem.ProductItem })
    }

    @Test fun anOrderedItemCanBeReviewedOnce() {
        // The cart item and the order are created over HTTP first, so the review has an ordered
        // item to refer to.
        call("addProductToShoppingCart", mapOf("variantId" to 1011, "quantity" to 1))
        call("createOrder", mapOf("email" to "demo@shop.example"))
        // The last order in the server's store is the one just created. Its token and its first
        // item's orderItemToken become oid and cid.
        val order = shop.server.store.orders.last()
        val oid = order.token
        val cid = order.items.first()["orderItemToken"] as String
        val get = OrderReviewGetUseCase(api, ApiHandler())

        val (form, error) = await(get.execute(OrderReviewGetUseCase.Request(oid, cid, "")))
        assertNull(error)
        // The form must carry a usable comment length range, its minimum below its maximum.
        assertTrue(form!!.textboxMinChar < form.textboxMaxChar)
        assertTrue(form.emptyCommentReviewResponse!!.canMakeReview)
        assertFalse(form.emptyCommentReviewResponse!!.hasOrderCommented)

        // After one review is posted, the same request reports the item as reviewed and no longer
        // open to review.
        call("createOrderReview", mapOf("oid" to oid, "cid" to cid, "rating" to 5, "comment" to "Lovely flowers."))
        // .first keeps the result half of the pair, and !! fails if the call timed out or errored.
        val again = await(get.execute(OrderReviewGetUseCase.Request(oid, cid, ""))).first!!
        assertFalse(again.emptyCommentReviewResponse!!.canMakeReview)
        assertTrue(again.emptyCommentReviewResponse!!.hasOrderCommented)
    }
}
