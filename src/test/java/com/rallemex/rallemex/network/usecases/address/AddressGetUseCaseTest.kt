/*
 * Checks how AddressGetUseCase marks the selected address. Each check builds addresses with a
 * helper and serves them through a reflective ApiService proxy that answers only getAddresses. The
 * use case then runs with blockingFirst on the test thread. setUp replaces the Rx io and
 * main-thread schedulers with trampoline, and tearDown restores them.
 */
package com.rallemex.rallemex.network.usecases.address

import api.ApiService
import app.model6.AddressesModel
import app.model6.CityModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.model.Address
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The address list of the checkout: the address of the current city is marked selected when its
 * full address matches the city's address name after trimming; a mismatch clears an earlier mark,
 * and without a current city the list comes back as the server sent it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AddressGetUseCaseTest {

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so any work the use case
        // puts on io or the main thread runs inline on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting both plugin holders keeps the trampoline override from reaching other test
        // classes that share the JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds an Address whose neighbourhoodFullAddress equals full. The other constructor
     * arguments are fixed filler. selected gives the starting mark that the assertions read back
     * through isSelected.
     */
    private fun address(id: Int, full: String, selected: Boolean = false): Address {
        val none = KeyValue(0, "")
        return Address(id, "Home $id", "", "Ada", "555", full, none, none, none, none, none, 90, "", null, "", false,
            "", 0.0, 0.0, false, 0, false, selected).apply { neighbourhoodFullAddress = full }
    }

    /**
     * A dynamic proxy that implements ApiService. Any method other than getAddresses fails through
     * require with IllegalArgumentException, so the use case can make no other API call.
     * getAddresses returns the given list wrapped in AddressesModel and ApiResponse.
     */
    private fun service(addresses: List<Address>): ApiService =
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            require(method.name == "getAddresses") { "unexpected call ${method.name}" }
            Observable.just(ApiResponse(AddressesModel(addresses)))
        } as ApiService

    /**
     * Uses a fresh ApiHandler on each call. blockingFirst returns the first emitted list, which
     * arrives on this thread because of the trampoline schedulers.
     */
    private fun load(addresses: List<Address>, city: CityModel?): List<Address> =
        AddressGetUseCase(service(addresses), ApiHandler()).execute(AddressGetUseCase.Request(city)).blockingFirst()

    @Test
    fun currentCityAddressIsSelectedByTrimmedTextAndAMismatchClearsTheMark() {
        // Address 2 has a trailing space and the city name a leading space. Both reduce to the
        // same text once trimmed, so only the second entry is marked.
        val matched = load(listOf(address(1, "Elm Rd 2"), address(2, "Main St 5 ")), CityModel(2, null, null, " Main St 5", 34))
        assertEquals(listOf(false, true), matched.map { it.isSelected })

        // A previously selected address whose text differs from the city's comes back unmarked.
        val cleared = load(listOf(address(2, "Oak Av 9", selected = true)), CityModel(2, null, null, "Main St 5", 34))
        assertEquals(listOf(false), cleared.map { it.isSelected })

        // With a null city the flags are left as the server sent them, so the preset mark
        // survives.
        val untouched = load(listOf(address(1, "Elm Rd 2", selected = true)), null)
        assertEquals(listOf(true), untouched.map { it.isSelected })
    }
}
