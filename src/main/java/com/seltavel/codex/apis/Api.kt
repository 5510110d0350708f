/*
 * Declares, for Retrofit, the older service's order, delivery, coupon, favorite, wallet and AR
 * message calls. Each method's annotation gives the HTTP verb and a path with no leading slash, so
 * it resolves against ApiServiceFactory.baseUrl() as ApiClient sets it. @Query arguments go into
 * the URL, and an @Body argument is written by the Gson converter that ApiClient installs. The
 * interface keeps no state and needs its methods called in no fixed order.
 */
package com.seltavel.codex.apis

import com.seltavel.codex.models.AccountInfoResponse
import com.seltavel.codex.models.CheckLorroVoIssueResponse
import com.seltavel.codex.models.CouponCategoryResponse
import com.seltavel.codex.models.CouponsBySectionsModel
import com.seltavel.codex.models.CouponsContractModel
import com.seltavel.codex.models.CouponsInfoModel
import com.seltavel.codex.models.CreateLorroVoIssueResponse
import com.seltavel.codex.models.CustomerContractViewModel
import com.seltavel.codex.models.DeliveryDateResponse
import com.seltavel.codex.models.DeliveryResponse
import com.seltavel.codex.models.DeliveryTimesModel
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.OrderRefundResponse
import com.seltavel.codex.models.OrderTrackingMapViewModel
import com.seltavel.codex.models.ReceiverArMessageModel
import com.seltavel.codex.models.SalesContractModel
import com.seltavel.codex.models.SegmentResponse
import com.seltavel.codex.models.VouchersResponse
import com.seltavel.codex.models.WalletCreateResponse
import com.seltavel.codex.models.WalletGetWithDrawResponse
import com.seltavel.codex.models.WalletPostWithDrawResponse
import com.seltavel.codex.models.WalletTransactionsResponse
import com.seltavel.codex.models.WalletWithDrawDetailsResponse
import com.seltavel.codex.models.order.CancelOrderResponse
import com.seltavel.codex.models.order.OrdersModel
import com.seltavel.codex.models.order.ReserveOrderResponse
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

    /**
     * The body is typed Any, so any object Gson can serialize can be sent; all three AR calls read
     * the same ReceiverArMessageModel answer.
     */
    @POST("send-phone-authentication")
    fun arSendPhonePost(@Body request: Any): BaseCall<BaseResponse<ReceiverArMessageModel>>

    @POST("send-qr-code")
    fun arSendQrPost(@Body request: Any): BaseCall<BaseResponse<ReceiverArMessageModel>>

    @POST("ar-send-sms-pin")
    fun arSendSmsPinPost(@Body request: Any): BaseCall<BaseResponse<ReceiverArMessageModel>>

    /**
     * buttonType is a primitive Int, so it is always in the query; Retrofit leaves a null
     * orderItemToken out of the URL.
     */
    @GET("check-lorro-vo-issue")
    fun checkLorroVoIssue(@Query("orderItemToken") orderItemToken: String?, @Query("buttonType") buttonType: Int): BaseCall<BaseResponse<CheckLorroVoIssueResponse>>

    @POST("lorro-vo-issue/create")
    fun createLorroVoIssue(@Body request: Any): BaseCall<BaseResponse<CreateLorroVoIssueResponse>>

    /**
     * Either token may be null, and Retrofit drops a null query value, so the server gets only the
     * tokens that are set.
     */
    @GET("sales-contract")
    fun checkoutSalesContractGet(@Query("orderToken") orderToken: String?, @Query("orderProductToken") orderProductToken: String?): BaseCall<BaseResponse<SalesContractModel>>

    @GET("customer-contract")
    fun contentsCustomerContractsGetCh(): BaseCall<BaseResponse<CustomerContractViewModel>>

    /**
     * This POST carries no body: all four values travel in the query string, and walletRefundType
     * is always sent.
     */
    @POST("customer/cancel-order")
    fun customerCancelOrderPost(
        @Query("orderProductToken") orderProductToken: String?,
        @Query("customerToken") customerToken: String?,
        @Query("reason") reason: String?,
        @Query("walletRefundType") walletRefundType: Int
    ): BaseCall<BaseResponse<CancelOrderResponse>>

    @GET("customer-info")
    fun customerInfoGet(): BaseCall<BaseResponse<AccountInfoResponse>>

    /**
     * This path is shared with putOrderDeliveryDateInfo: GET reads the date info by tokens, and
     * the PUT writes it from a body.
     */
    @GET("order-delivery-date-info")
    fun customerOrderDeliveryDateInfo(@Query("customerToken") customerToken: String?, @Query("orderProductToken") orderProductToken: String?): BaseCall<BaseResponse<DeliveryDateResponse>>

    /**
     * The wire names differ from the parameter names: customerToken goes as p1 and
     * orderProductToken as p2.
     */
    @GET("delivery-times")
    fun productOrderDynamicValues(@Query("p1") customerToken: String?, @Query("p2") orderProductToken: String?, @Query("date") date: String?): BaseCall<BaseResponse<DeliveryTimesModel>>

    @PUT("order-delivery-date-info")
    fun putOrderDeliveryDateInfo(@Body request: Any): BaseCall<BaseResponse<DeliveryResponse>>

    /**
     * Tracking is fetched with a POST whose filters come in the Gson body.
     */
    @POST("customer-order-tracking")
    fun customerOrderTrackingPost(@Body request: Any): BaseCall<BaseResponse<OrdersModel>>

    @GET("order-tracking-map")
    fun googleMapsDirectionsOrderTrackingMapGet(@Query("orderToken") orderToken: String?): BaseCall<BaseResponse<OrderTrackingMapViewModel>>

    /**
     * Like cancel, this POST sends both tokens as query values and has no body.
     */
    @POST("reserve-order")
    fun customerReserveOrderPost(@Query("orderItemToken") orderItemToken: String?, @Query("customerToken") customerToken: String?): BaseCall<BaseResponse<ReserveOrderResponse>>

    /**
     * The answer is read as BaseResponse<Any>, so callers get no typed data back.
     */
    @DELETE("favorite-product")
    fun deleteFavorite(@Query("productId") productId: Int): BaseCall<BaseResponse<Any>>

    @POST("favorite-product/add")
    fun insertFavoriteProducts(@Body request: Any): BaseCall<BaseResponse<Any>>

    /**
     * Retrofit writes a Boolean query value as "true" or "false".
     */
    @GET("coupon-by-section")
    fun getCouponBySection(@Query("section") section: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<CouponsBySectionsModel>>

    @GET("coupon-contract")
    fun getCouponContract(@Query("couponId") couponId: String?): BaseCall<BaseResponse<CouponsContractModel>>

    @GET("coupons-info")
    fun getCouponsInfo(@Query("showCSCouponsOnly") showCSCouponsOnly: Boolean): BaseCall<BaseResponse<CouponsInfoModel>>

    @GET("coupons")
    fun getVouchers(@Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<VouchersResponse>>

    /**
     * page and couponCategoryId are Ints and are always sent, so each call asks for one page of
     * one category.
     */
    @GET("category-coupons")
    fun getVouchersCategoryCoupons(@Query("page") page: Int, @Query("couponCategoryId") couponCategoryId: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): BaseCall<BaseResponse<CouponCategoryResponse>>

    @GET("post-sale-segment")
    fun getSegmentPostSale(@Query("orderToken") orderToken: String?, @Query("orderProductToken") orderProductToken: String?, @Query("segmentOrderType") segmentOrderType: Int): BaseCall<BaseResponse<SegmentResponse>>

    /**
     * The order of p1 and p2 is the reverse of productOrderDynamicValues: here orderProductToken
     * is p1 and customerToken is p2.
     */
    @GET("order-refund")
    fun orderRefundGet(@Query("p1") orderProductToken: String?, @Query("p2") customerToken: String?): BaseCall<BaseResponse<OrderRefundResponse>>

    /**
     * This uses the same path as orderRefundGet, with the refund request sent as a body.
     */
    @POST("order-refund")
    fun orderRefundPost(@Body request: Any): BaseCall<BaseResponse<OrderRefundMessage>>

    /**
     * Only the page number is sent.
     */
    @GET("wallet-transactions")
    fun getWalletTransactions(@Query("page") page: Int): BaseCall<BaseResponse<WalletTransactionsResponse>>

    @GET("with-draw")
    fun getWalletWithDraw(): BaseCall<BaseResponse<WalletGetWithDrawResponse>>

    /**
     * The details are asked for with a POST and a body, not a GET.
     */
    @POST("withdraw-details")
    fun getWalletWithDrawDetails(@Body request: Any): BaseCall<BaseResponse<WalletWithDrawDetailsResponse>>

    /**
     * The withdrawal is posted on "withdraw", while getWalletWithDraw reads "with-draw".
     */
    @POST("withdraw")
    fun postWalletWithDraw(@Body request: Any): BaseCall<BaseResponse<WalletPostWithDrawResponse>>

    /**
     * Creation sends its data in the body and is read as WalletCreateResponse.
     */
    @POST("wallet/create")
    fun postCreateWallet(@Body request: Any): BaseCall<BaseResponse<WalletCreateResponse>>
}
