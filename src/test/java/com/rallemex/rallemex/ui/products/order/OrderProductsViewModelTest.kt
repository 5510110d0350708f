/*
 * Builds an OrderProductsViewModel on an unauthenticated client against the test shop server and
 * checks that nothing is selected before loading. It then fetches the sort items with 2 passed in,
 * and checks that five options arrive and that the selected item has id 2.
 */
package com.rallemex.rallemex.ui.products.order

import android.os.Looper
import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The product list's sort sheet: the sort options come from the stand-in and the one it marks becomes the selection. */
@RunWith(RobolectricTestRunner::class)
class OrderProductsViewModelTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    @Test fun theMarkedSortOptionBecomesTheSelection() {
        // A plain OkHttpClient adds no Authorization or basket headers, so this fetch runs without
        // any login.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val vm = OrderProductsViewModel(ProductGetOrderFilterUseCase(api, ApiHandler()))
        vm.resultData.observeForever { }
        assertNull(vm.getSelectedSortItem())

        vm.fetchSortItems(2)
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms until resultData is set or ten seconds pass; the !!
        // below fails the test if it never is.
        while (vm.resultData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5, vm.resultData.value!!.sortItems.size)
        assertEquals(2, vm.getSelectedSortItem()!!.id)
    }
}
