/*
 * Feeds backend answers into the app's LocalDataBridge from the singleton component and checks the
 * shared state it writes. updateCart stores the cart's identifier as the basket token in
 * SessionStore and local storage, and publishes the cart through AppBehaviour. It also turns the
 * verified location into a CityModel that is published only when it changes. updateFavoriteCodes
 * sets the selected state of registered favourite icons from the code list. Both touch global
 * statics, so the tests reset SessionStore around each test and remove their icons afterwards.
 */
package com.base.helper

import api.LocalDataBridge
import app.checkout.SessionStore
import app.component.ComponentMarker
import app.component.FavoriteIcons
import app.component.SingletonComponent
import app.model6.CityModel
import app.model6.ShoppingCartViewModel
import com.rallemex.rallemex.network.AppBehaviour
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import global.Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart the backend answers with becomes the session's: its token, the cart stream and its verified location. */
@RunWith(RobolectricTestRunner::class)
class LocalDataBridgeImpTest {
    /**
     * An answer body in the backend's form. The cart identifier and the verifiedLocation object
     * are what the test later checks.
     */
    private val json = """{"isDuplicateProduct":false,
        "shoppingCart":{"shoppingCartIdentifier":"b-42","isGoToShoppingCart":false,"popupPrices":[]},
        "verifiedLocation":{"id":7,"address":"Harbour St 1","regionIdList":"3,4","regionName":"Coast","cityName":"Port","cityId":34}}"""

    /**
     * Runs before and after each test so that a token or location left in the static SessionStore
     * does not leak between tests.
     */
    @Before @After fun noSession() {
        SessionStore.basketToken = null
        SessionStore.location = null
    }

    @Test fun anAnsweredCartSetsTheBasketTokenAndAChangedLocationOnlyOnce() {
        val component = Factory.singletonComponent() as SingletonComponent
        val bridge = component.localDataBridge.get() as LocalDataBridge
        val behaviour = component.appBehaviour.get() as AppBehaviour
        // read as the app's client reads answers: the app's Moshi, Kotlin models by reflection
        val moshi = (component.firstProvider.get() as Moshi).newBuilder().addLast(KotlinJsonAdapterFactory()).build()
        val cart = moshi.adapter(ShoppingCartViewModel::class.java).fromJson(json)!!
        // Subscribed before the update so that every city emission is recorded.
        val cities = behaviour.city.test()

        bridge.updateCart(cart, true)

        assertEquals("b-42", SessionStore.basketToken)
        assertEquals("b-42", component.localStorage().getOrDefault(String::class, "basketToken", null))
        assertEquals("b-42", behaviour.cart.value!!.get().shoppingCartIdentifier)
        // The expected model repeats the address in two fields.
        val city = CityModel(7, "3,4", "Harbour St 1", "Harbour St 1", 34)
        assertEquals(city, SessionStore.location)
        assertEquals(city, cities.values().last().get())

        // the same location again is no change: nothing more is published
        val published = cities.valueCount()
        bridge.updateCart(cart, true)
        assertEquals(published, cities.valueCount())
    }

    /** Favourite codes updated without a code that was favourite deselect its shown icon; the kept code's icon stays selected. */
    @Test fun aCodeLeftOutOfTheUpdatedFavouritesDeselectsItsIcon() {
        val bridge = (Factory.singletonComponent() as SingletonComponent).localDataBridge.get() as LocalDataBridge
        // A local View that carries a productId through ComponentMarker, so it can sit in the
        // global icon list.
        class Icon(override val productId: String) : android.view.View(RuntimeEnvironment.getApplication()), ComponentMarker
        val kept = Icon("P-1")
        val removed = Icon("P-2")
        FavoriteIcons.favoriteIcons.addAll(listOf(kept, removed))
        try {
            // The first update marks both codes as favourites. The second leaves out P-2, which
            // must clear only that icon's selection.
            bridge.updateFavoriteCodes(listOf("P-1", "P-2"))
            bridge.updateFavoriteCodes(listOf("P-1"))

            assertTrue(kept.isSelected)
            assertFalse(removed.isSelected)
        } finally {
            // The icon lists are global, so they are emptied here even when an assertion fails.
            FavoriteIcons.favoriteIcons.removeAll(listOf(kept, removed))
            FavoriteIcons.pendingFavoriteIcons.clear()
        }
    }
}
