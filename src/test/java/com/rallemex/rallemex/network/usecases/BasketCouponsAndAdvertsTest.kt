/*
 * Calls ShoppingCartCouponsGetUseCase.mapResponse and ProductListUseCase.responseProducts directly
 * on built data, so neither test sends a request. The coupon mapping yields, for each coupon, a
 * copy labelled with its code followed by the original. The advert mapping writes the advert's
 * label into tagText on each product of the list it is given.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.model6.CouponsShoppingCartModel
import com.rallemex.rallemex.network.model.AdvertProduct
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.checkout.ShoppingCartCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListUseCase
import app.model6.ProductViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The basket's coupon list and the listing's advert products, through the app's use cases. */
class BasketCouponsAndAdvertsTest {

    @Test
    fun basketCouponsAreListedTwiceFirstLabelledWithTheirCode() {
        val first = CouponModel(campaignId = "1", couponCode = "SPRING10")
        val second = CouponModel(campaignId = "2", couponCode = "FREESHIP")

        // Two coupons give four entries: SPRING10's labelled copy, first itself, FREESHIP's
        // labelled copy, second itself.
        val list = ShoppingCartCouponsGetUseCase.mapResponse(CouponsShoppingCartModel(listOf(first, second)))

        assertEquals(listOf("SPRING10", null, "FREESHIP", null), list.map { it.label })
        // The unlabelled entry is the original object, while the labelled one only equals a copy,
        // so the input coupons keep their null label.
        assertSame(first, list[1])
        assertEquals(first.copy(label = "SPRING10"), list[0])
        // A null coupon list maps to an empty list instead of failing.
        assertTrue(ShoppingCartCouponsGetUseCase.mapResponse(CouponsShoppingCartModel(null)).isEmpty())
    }

    @Test
    fun advertProductsCarryTheAdvertLabelOnTheSameList() {
        // Two advert products as parsed from an answer.
        val json = """{"id":1,"code":"P1","name":"Rose","image":"","link":"","isDiscountAvailable":false,"isDigital":false,
            "showPriceDroppedTagAtFavoritePage":false,"hasImageReviews":false,"price":{"current":1.0,"total":1.0,"currency":"USD"}}"""
        // The product JSON has no tagText, so it parses as null, which makes the relabelling
        // visible.
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ProductViewModel::class.java)
        val products = listOf(adapter.fromJson(json)!!, adapter.fromJson(json)!!)
        assertNull(products[0].tagText)

        // No request is made here: responseProducts only relabels an answer already received.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> null } as ApiService
        // The proxy answers null to any call, which suffices because responseProducts works only
        // on the AdvertProduct passed in.
        val result = ProductListUseCase(api).responseProducts(AdvertProduct(products, 2, "Ad"))

        // The same list instance comes back, so tagText is set on the parsed products themselves.
        assertSame(products, result)
        assertEquals(listOf("Ad", "Ad"), result.map { it.tagText })
    }
}
