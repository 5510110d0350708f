/*
 * Checks that CollectionAddNewProductViewModel.addProduct reaches the shop server and reports
 * success. The test logs in and creates a collection directly through the API first. The same
 * client, whose interceptor adds the token, then serves the view model's use cases. The result is
 * read both from the view model's LiveData and from the server's own store.
 */
package app.collection.sheet

import android.os.Looper
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.RequestCollectionCreate
import app.network.CallAdapterFactory
import app.network.fetch.PaymentLoader
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.collection.CollectionAddProductUseCase
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase
import com.squareup.moshi.Moshi
import mapper.ResponseMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/**
 * The add-products sheet of a collection: adding a product through its view model puts it into
 * the customer's collection at the shop and publishes the shop's answer to the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionAddNewProductViewModelTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)
    /**
     * Read by the interceptor on every request, so calls made before login carry an empty
     * Authorization value and later ones carry the token.
     */
    private var token = ""

    @Test fun anAddedProductLandsInTheCollection() {
        // The header is set per request from the current token field, not fixed when the client is
        // built.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        // Assigned before any authenticated call, so the collection creation and the view model's
        // request both carry it.
        token = api.login(LoginRequest("demo@shop.example", "demo1234", CustomerTrackingRequest("device-1")))
            .map(ResponseMapper()).blockingFirst().auth!!.token
        // Creates a fresh collection for the signed-in customer; its guid is what addProduct
        // targets.
        val guid = api.createCollection(RequestCollectionCreate("Gifts")).map(ResponseMapper()).blockingFirst().collectionGuid!!

        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        val appBehaviour = AppBehaviour(storage)
        val segment = SegmentManager(PaymentLoader(api), storage, com.segment.analytics.kotlin.android.Analytics(context) { })
        val viewModel = CollectionAddNewProductViewModel(
            segment,
            FavoriteProductsGetUseCase(api, ApiHandler(), appBehaviour),
            CollectionAddProductUseCase(api, ApiHandler(), appBehaviour),
            SegmentCollectionProductGetUseCase(api as CSApi)
        )

        // Adds product 101 to the new collection.
        viewModel.addProduct(guid, 101)
        // One idle delivers the result on the main looper, so the LiveData holds it by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.addProduct.value?.success)
        // Looks up the collection by guid in the server's store, bypassing the API.
        val productIds = shop.server.store.collections.first { it["guid"] == guid }["productIds"] as List<*>
        // Converted through Number so the check does not depend on which numeric type the store
        // holds.
        assertEquals(listOf(101L), productIds.map { (it as Number).toLong() })
    }
}
