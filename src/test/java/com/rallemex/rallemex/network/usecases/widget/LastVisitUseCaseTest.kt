/*
 * Points the Ani client at the ShopServerRule server through the ani.endpoint system property,
 * initialises it and runs LastVisitUseCase for two product ids. ProductMapUseCase gets the
 * factory's Moshi extended with KotlinJsonAdapterFactory. The test expects two product names back
 * in a fixed order. The After step removes the property again.
 */
package com.rallemex.rallemex.network.usecases.widget

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.seltavel.ani.Ani
import apifactory.ApiServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productmapping.ProductMapUseCase
import shopserver.ShopServerRule
import java.util.concurrent.TimeUnit

/** The last-visited products widget: the recommendation client asks the stand-in, the app's mapper reads the answer. */
@RunWith(RobolectricTestRunner::class)
class LastVisitUseCaseTest {
    @get:Rule val shop = ShopServerRule(trampoline = true)

    /**
     * clearProperty returns the old value, so let { } makes the expression-bodied method return
     * Unit, as JUnit requires.
     */
    @After fun clear() = System.clearProperty("ani.endpoint").let { }

    @Test fun theListedProductsComeBackAsTheAppsProducts() {
        System.setProperty("ani.endpoint", shop.server.url + "ani/")
        Ani.init(RuntimeEnvironment.getApplication(), "key", Ani.EndPoint.Production, Ani.LogLevel.None)

        // addLast puts the Kotlin reflection adapter after the factory's own adapters, so those
        // adapters still take precedence.
        val products = LastVisitUseCase(ProductMapUseCase(ApiServiceFactory.createMoshi().newBuilder().addLast(KotlinJsonAdapterFactory())), ApiHandler())
            .execute(WidgetRequest.External(listOf("103", "101")))
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

        // Only the names are compared, and they must appear in this order.
        assertEquals(listOf("Sunflower Basket", "Red Rose Bouquet"), products.map { it.name })
    }
}
