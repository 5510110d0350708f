package com.rallemex.rallemex.network.model

import app.model6.CouponsProductDetail
import com.rallemex.corev2.data.ApiResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Parses a product page's coupons answer, envelope and nested models, through the models' own
 * Moshi annotations, and reads the coupon rules the coupon views rest on.
 */
class ModelParsingTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val body = """
        {"result": {"coupons": [
          {"couponType": "Product", "isCollected": true, "description": "Ten off",
           "productList": [{"imagePath": "/img/rose.jpg", "link": "/p/rose", "productId": 7,
             "productName": "Red roses", "isRequiredLegalPermission": false,
             "productPrice": {"current": 40.0, "total": 40.0, "currency": "TL", "old": null,
               "oldTotal": 50.0, "tax": null, "currencyCode": "TRY", "discountPercentage": 20,
               "dateBasedDiscountAmount": null}}]},
          {"couponType": "Cs", "isCollected": true, "orderLink": "/order", "description": "Free cargo"},
          {"couponType": "Category", "isCollected": false, "description": "Garden", "logo": "/img/g.png"}
        ]}}
    """.trimIndent()

    private val adapter = moshi.adapter<ApiResponse<CouponsProductDetail>>(
        Types.newParameterizedType(ApiResponse::class.java, CouponsProductDetail::class.java)
    )

    private fun parse(): CouponsProductDetail {
        val response = adapter.fromJson(body)!!
        // Use cases read the payload as data, the same object as result.
        assertSame(response.result, response.data)
        return response.result
    }

    @Test(expected = JsonDataException::class)
    fun envelopeWithoutResultIsRejected() {
        adapter.fromJson("""{"data": {"coupons": []}}""")
    }

    @Test
    fun couponsAnswerParsesIntoNestedModels() {
        val coupons = parse().coupons!!
        assertEquals(3, coupons.size)
        val product = coupons[0]
        assertEquals(CouponsCouponType.Product, product.couponType)
        val first = product.productList!!.single()
        assertEquals("Red roses", first.productNameValue)
        assertEquals(40.0, first.productPriceValue!!.effectivePrice, 0.0)
        assertEquals("TRY", first.productPriceValue!!.displayCurrency)
    }

    @Test
    fun couponStatusFollowsTypeCollectionAndLink() {
        val (product, cs, category) = parse().coupons!!
        // A collected product coupon takes its link from the product, so it can be ordered.
        assertEquals(Status.ORDER, product.getStatus())
        assertEquals("/p/rose", product.getActionLink())
        assertEquals("Red roses", product.getDisplayTitle())
        // A collected Cs coupon stays COLLECTED even with an order link.
        assertEquals(Status.COLLECTED, cs.getStatus())
        assertTrue(cs.isNotOrderable())
        // Not collected yet: collect, with its own title and logo.
        assertEquals(Status.COLLECT, category.getStatus())
        assertEquals("Garden", category.getDisplayTitle())
        assertEquals("/img/g.png", category.getDisplayImage())
    }
}
