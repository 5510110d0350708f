/*
 * Runs CitiesGetUseCase and RegionGetUseCase against the shop server that ShopServerRule holds and
 * compares their key/value lists with the rule's store data. Each test builds a real ApiService
 * over OkHttp and the factory's Moshi and reads the first emission with blockingFirst.
 */
package com.rallemex.rallemex.network.usecases.address

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServerRule

/** The address form's choices: the shop's cities, and a district's regions, arrive as key/value entries, id as key. */
@RunWith(RobolectricTestRunner::class)
class CitiesGetUseCaseTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)

    @Test fun theShopsCitiesBecomeTheCityChoices() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val cities = CitiesGetUseCase(api, ApiHandler()).execute(Unit).blockingFirst()

        // The expected pairs come from the store's raw maps. The JSON number id is converted to
        // Int to match the key and is paired with the name. The order has to match as well.
        assertEquals(shop.server.store.cities.map { (it["id"] as Number).toInt() to it["name"] }, cities.map { it.key to it.value })
    }

    @Test fun aDistrictsRegionsBecomeTheRegionChoices() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        // Uses the district of the first stored region, so at least that region is guaranteed to
        // match.
        val district = (shop.server.store.regions.first()["districtId"] as Number).toInt()

        // RegionGetUseCase takes a CSApi, so the same service instance is cast to it.
        val regions = RegionGetUseCase(api as com.rallemex.rallemex.network.CSApi, ApiHandler()).execute(RegionGetUseCase.Request(district)).blockingFirst()

        val expected = shop.server.store.regions.filter { (it["districtId"] as Number).toInt() == district }
        // Only names are compared, in store order, and only for regions whose districtId equals
        // the chosen district.
        assertEquals(expected.map { it["name"] }, regions.map { it.value })
    }
}
