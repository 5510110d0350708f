package com.seltavel.codex.apis

import com.seltavel.network.BaseCall
import com.seltavel.network.BaseResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The older service interface, read with Gson: each call is a [BaseCall] whose body is the
 * server's envelope. Its paths are those of api.ApiService for the same operations, on the same
 * server; [ApiClient] builds it.
 */
interface Api {

    @POST("send-phone-authentication")
    fun arSendPhonePost(@Body request: Any): BaseCall<BaseResponse<Any>>

    @POST("send-qr-code")
    fun arSendQrPost(@Body request: Any): BaseCall<BaseResponse<Any>>

    @POST("ar-send-sms-pin")
    fun arSendSmsPinPost(@Body request: Any): BaseCall<BaseResponse<Any>>

    @GET("check-lorro-vo-issue")
    fun checkLorroVoIssue(@Query("orderItemToken") orderItemToken: String?, @Query("buttonType") buttonType: Int): BaseCall<BaseResponse<Any>>

    @POST("lorro-vo-issue/create")
    fun createLorroVoIssue(@Body request: Any): BaseCall<BaseResponse<Any>>

    @GET("sales-contract")
    fun checkoutSalesContractGet(@Query("orderToken") orderToken: String?, @Query("orderProductToken") orderProductToken: String?): BaseCall<BaseResponse<Any>>

    @GET("customer-contract")
    fun contentsCustomerContractsGetCh(): BaseCall<BaseResponse<Any>>

    @POST("customer/cancel-order")
    fun customerCancelOrderPost(
        @Query("orderProductToken") orderProductToken: String?,
        @Query("customerToken") customerToken: String?,
        @Query("reason") reason: String?,
        @Query("walletRefundType") walletRefundType: Int
    ): BaseCall<BaseResponse<Any>>

    @GET("customer-info")
    fun customerInfoGet(): BaseCall<BaseResponse<Any>>

    @GET("order-delivery-date-info")
    fun customerOrderDeliveryDateInfo(@Query("customerToken") customerToken: String?, @Query("orderProductToken") orderProductToken: String?): BaseCall<BaseResponse<Any>>

    @GET("delivery-times")
    fun productOrderDynamicValues(@Query("p1") customerToken: String?, @Query("p2") orderProductToken: String?, @Query("date") date: String?): BaseCall<BaseResponse<Any>>

    @PUT("order-delivery-date-info")
    fun putOrderDeliveryDateInfo(@Body request: Any): BaseCall<BaseResponse<Any>>

    @POST("customer-order-tracking")
    fun customerOrderTrackingPost(@Body request: Any): BaseCall<BaseResponse<Any>>

    @GET("order-tracking-map")
    fun googleMapsDirectionsOrderTrackingMapGet(@Query("orderToken") orderToken: String?): BaseCall<BaseResponse<Any>>

    @POST("reserve-order")
    fun customerReserveOrderPost(@Query("orderItemToken") orderItemToken: String?, @Query("customerToken") customerToken: String?): BaseCall<BaseResponse<Any>>

    @DELETE("favorite-product")
    fun deleteFavorite(@Query("productId") productId: Int): BaseCall<BaseResponse<Any>>

    @POST("favorite-product/add")
    fun insertFavoriteProducts(@Body request: Any): BaseCall<BaseResponse<Any>>

    @GET("coupon-by-section")
    fun getCouponBySection(@Query("section") section: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<Any>>

    @GET("coupon-contract")
    fun getCouponContract(@Query("couponId") couponId: String?): BaseCall<BaseResponse<Any>>

    @GET("coupons-info")
    fun getCouponsInfo(@Query("showCSCouponsOnly") showCSCouponsOnly: Boolean): BaseCall<BaseResponse<Any>>

    @GET("coupons")
    fun getVouchers(@Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<Any>>

    @GET("category-coupons")
    fun getVouchersCategoryCoupons(@Query("page") page: Int, @Query("couponCategoryId") couponCategoryId: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<Any>>

    @GET("post-sale-segment")
    fun getSegmentPostSale(@Query("orderToken") orderToken: String?, @Query("orderProductToken") orderProductToken: String?, @Query("segmentOrderType") segmentOrderType: Int): BaseCall<BaseResponse<Any>>

    @GET("order-refund")
    fun orderRefundGet(@Query("p1") orderProductToken: String?, @Query("p2") customerToken: String?): BaseCall<BaseResponse<Any>>

    @POST("order-refund")
    fun orderRefundPost(@Body request: Any): BaseCall<BaseResponse<Any>>

    @GET("wallet-transactions")
    fun getWalletTransactions(@Query("page") page: Int): BaseCall<BaseResponse<Any>>

    @GET("with-draw")
    fun getWalletWithDraw(): BaseCall<BaseResponse<Any>>

    @POST("withdraw-details")
    fun getWalletWithDrawDetails(@Body request: Any): BaseCall<BaseResponse<Any>>

    @POST("withdraw")
    fun postWalletWithDraw(@Body request: Any): BaseCall<BaseResponse<Any>>

    @POST("wallet/create")
    fun postCreateWallet(@Body request: Any): BaseCall<BaseResponse<Any>>
}
