/*
 * Drives the review comment view model against a local shop server started by ShopServerRule. Each
 * test logs in over HTTP, buys one product, and builds the view model with real use cases and a
 * SavedStateHandle that points at the new order and its first item. The OkHttp interceptor in
 * openTheCommentForm adds the current token and a fixed basket header to every call, and can run a
 * hook when an upload path is hit. Tests then drain the Robolectric main looper, polling with
 * idleUntil, and check both the view model's LiveData and what the server's store recorded.
 */
package app.review

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.CustomerTrackingRequest
import app.model6.ImagePathModel
import app.model6.LoginRequest
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Moshi
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Reviewing a bought product from the comment screen's view model: the form of the order item
 * loads, a zero rating sends nothing, and a rated review is posted and stored by the shop.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewCommentViewModelTest {
    @get:Rule val shop = ShopServerRule()
    /**
     * Empty until login returns. The interceptor reads it on every request, so the login call
     * itself goes out with an empty Authorization header and later calls carry the token.
     */
    private var token = ""

    /**
     * Polls for up to 10 seconds, draining the main looper every 20 ms so posted LiveData updates
     * land. On timeout it just returns, which leaves the following assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs the demo customer in, orders one product and opens its item's comment form in [screen];
     * [onUpload] runs as a photo upload reaches the shop.
     */
    private fun openTheCommentForm(screen: ViewModelStore, handler: ApiHandler, onUpload: () -> Unit = {}): ReviewCommentViewModel {
        // The hook runs on the OkHttp calling thread before the request proceeds, so a blocking
        // hook holds the upload open.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.contains("static/upload/")) onUpload()
            chain.proceed(chain.request().newBuilder().header("Authorization", token).header("BasketToken", "review-basket").build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        api.addProductToShoppingCart(mapOf("variantId" to 1081, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        // The store's last order is taken as the one just created, and its first item supplies the
        // cid argument.
        val order = shop.server.store.orders.last()
        val item = order.items.first()
        val storage = LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
        // ViewModelProvider caches per ViewModelStore, so the factory runs once for a store, and
        // clearing that store triggers the view model's onCleared.
        return ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewCommentViewModel(
                OrderReviewGetUseCase(api, handler), OrderReviewPostUseCase(api, handler),
                ReviewFilePostUseCase(api, handler), ReviewIssuePostUseCase(api, handler),
                OrderVerificationStrategy(), AppBehaviour(storage), AnalyticsManager(emptyMap()), handler,
                SavedStateHandle(mapOf("oid" to order.token, "cid" to item["orderItemToken"].toString()))
            ) as T
        })[ReviewCommentViewModel::class.java]
    }

    @Test fun aRatedReviewOfABoughtProductIsStored() {
        val vm = openTheCommentForm(ViewModelStore(), ApiHandler())
        val order = shop.server.store.orders.last()
        // observeForever keeps the LiveData active without a lifecycle owner, so emitted values
        // are held in value.
        vm.loading.observeForever { }
        vm.error.observeForever { }
        idleUntil { vm.loading.value != null }
        assertNotNull(vm.loading.value!!.product)

        // A zero rating must reach the server with nothing. Idling the looper once lets any posted
        // work run before the reviews for this order are counted.
        vm.submit(vm.args, 0f, "Not rated", true, emptyList<ImagePathModel>())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shop.server.store.reviews.count { it["orderToken"] == order.token })

        // The stored review is expected with the rating truncated from 4.5 to 4 and the comment
        // trimmed of its surrounding spaces.
        vm.submit(vm.args, 4.5f, "  Fresh and well packed  ", true, emptyList())
        // Waits until the error LiveData holds a value before the store is read.
        idleUntil { vm.error.value != null }
        val stored = shop.server.store.reviews.single { it["orderToken"] == order.token }
        assertEquals(4L, (stored["rating"] as Number).toLong())
        assertEquals("Fresh and well packed", stored["comment"])
        assertEquals(4, vm.totalCount)
    }

    /** Leaving the screen while a picked photo is still uploading takes the loading indicator down. */
    @Test fun leavingWhileAPhotoUploadsEndsTheLoading() {
        // uploading signals that the photo request reached the interceptor. release keeps that
        // request blocked until the finally block.
        val uploading = CountDownLatch(1)
        val release = CountDownLatch(1)
        val handler = ApiHandler()
        val screen = ViewModelStore()
        val vm = openTheCommentForm(screen, handler) {
            uploading.countDown()
            release.await(10, TimeUnit.SECONDS)
        }
        vm.loading.observeForever { }
        vm.error.observeForever { }
        handler.loadingState.observeForever { }
        idleUntil { vm.loading.value != null }
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }

        try {
            vm.submit(vm.args, 4f, "Fresh", true, listOf(ImagePathModel(file = photo)))
            uploading.await(10, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            // While the upload is held, the shared handler reports a MAIN loading state.
            assertEquals(LoadingState(true, LoadingState.Type.MAIN), handler.loadingState.value)

            // Clearing the store clears the view model, as leaving the screen would. The loading
            // state must then drop to false even though the upload has not finished.
            screen.clear()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(LoadingState(false, LoadingState.Type.MAIN), handler.loadingState.value)
        } finally {
            // Lets the blocked OkHttp thread finish even when an assertion fails.
            release.countDown()
        }
    }
}
