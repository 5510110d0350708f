/*
 * Checks AdditionalProductsViewModel without the network. The loaded products are fed straight
 * into mapProducts and onProductsLoaded rather than fetched. A count is then changed with
 * modifyProductsState, and postAdditionalPage builds the pending post exposed on pendingFlow. The
 * use cases get a real API client and a bridge whose methods do nothing.
 */
package app.checkout2

import api.LocalDataBridge
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.AccountInfoModel
import app.model6.ShoppingCartDetailViewModel
import app.model6.ShoppingCartViewModel
import app.network.CallAdapterFactory
import app.network.fetch.PaymentLoader
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsPostUseCase
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Optional

/**
 * The additional products step: a single-line cart shows its line's products, and only the
 * products whose count was changed go out as the pending post, with their new count.
 */
@RunWith(RobolectricTestRunner::class)
class AdditionalProductsViewModelTest {

    private fun viewModel(): AdditionalProductsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val handler = ApiHandler()
        // Every method is a no-op, so posting cannot change stored account, cart or token data.
        val bridge = object : LocalDataBridge {
            override fun logout() {}
            override fun saveAccount(account: AccountInfoModel) {}
            override fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean) {}
            override fun updateFavoriteCodes(codes: List<String>) {}
            override fun saveToken(token: String) {}
        }
        // Both use cases share one ApiHandler.
        return AdditionalProductsViewModel(
            AppBehaviour(storage),
            AdditionalProductsGetUseCase(api, handler),
            AdditionalProductsPostUseCase(api, handler, bridge),
            SegmentManager(PaymentLoader(api), storage, com.segment.analytics.kotlin.android.Analytics(context) { })
        )
    }

    /**
     * Only id and quantity vary; the price and other fields are fixed.
     */
    private fun product(id: Int, quantity: Int) = AdditionalProductModel(
        id, "P$id", "Product $id", null, "", "",
        PriceViewModel(10.0, 10.0, "TL", null, null, null, null, null, true, null), null, quantity
    )

    @Test fun aSingleLineCartShowsItsProductsAndPostsOnlyTheChangedCounts() {
        val vm = viewModel()
        // One line holding product 1 at count 0 and product 2 at count 1.
        val line = AdditionalProductsModel(listOf(product(1, 0), product(2, 1)), null, "line-1")

        // mapProducts takes a pair of an optional cart detail and the lines; an empty detail and
        // one line is the single-line case.
        vm.onProductsLoaded(vm.mapProducts(Optional.empty<ShoppingCartDetailViewModel>() to listOf(line)))
        // With one line, the line itself goes to postLiveData and getLiveData stays unset.
        assertEquals(line, vm.postLiveData.value)
        assertNull(vm.getLiveData.value)

        // Product 1 moves from 0 to 2.
        vm.modifyProductsState(line.additionalProducts[0], 2)
        // Product 2 keeps its count 1, so only product 1 should be pending.
        vm.postAdditionalPage()

        val pending = vm.pendingFlow.value!!
        // One entry: product 1 with its new count 2.
        assertEquals(listOf(1 to 2), pending.map { it.productId to it.quantity })
    }
}
