/*
 * Declares HTTP endpoints as annotated methods that Retrofit turns into requests. The annotation
 * gives the method and path, and @Query and @QueryMap arguments become URL query parameters. @Body
 * arguments are written by the converter Retrofit was built with, and @Url arguments replace the
 * path. Each call returns an RxJava Observable or Single that runs the request when subscribed and
 * emits the decoded answer once, or fails with the error. Several paths are declared twice under
 * different names or models, so each caller reads the same answer into its own type.
 */
package api

import com.rallemex.corev2.data.ApiResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The shop's service interface: every endpoint the app calls, each relative to the base URL that
 * ApiServiceFactory gives Retrofit. [com.rallemex.rallemex.network.CSApi] and [CsApi] extend it and
 * add nothing, so one Retrofit instance serves callers of all three names.
 */
interface ApiService {
    /**
     * Posts a new address as the request body. Like most endpoints here, the answer comes wrapped
     * in ApiResponse.
     */
    @POST("address/add")
    fun addAddress(@Body body: app.model6.AddressRequest): Observable<ApiResponse<com.rallemex.data.models.SuccessMessageModel>>

    /**
     * The integer goes out as a query parameter named body, e.g. cities-by-state?body=34. The
     * Single emits one answer or one error.
     */
    @GET("cities-by-state")
    fun citiesByStateGet(@Query("body") body: Int): Single<ApiResponse<app.model6.CitiesModel>>

    @HTTP(method = "DELETE", path = "addresses", hasBody = true)
    fun deleteAddresses(@Body addressIds: List<Int>): Observable<ApiResponse<com.rallemex.data.models.SuccessMessageModel>>

    /**
     * Same path as getDistricts below, but decoded into a different DistrictModel type.
     */
    @GET("districts")
    fun districtGet(@Query("city") city: Int): Observable<ApiResponse<com.rallemex.rallemex.network.model.DistrictModel>>

    /**
     * Takes no parameters and returns every saved address in one answer.
     */
    @GET("addresses")
    fun getAddresses(): Observable<ApiResponse<app.model6.AddressesModel>>

    /**
     * Retrofit URL-encodes the typed text before sending it as suggest, so spaces and special
     * characters are escaped.
     */
    @GET("address-suggestions")
    fun getAddressSuggestions(@Query("suggest") suggest: String): Observable<ApiResponse<app.model6.AddressSuggests>>

    /**
     * All cities come back in one Single, with no paging parameters.
     */
    @GET("cities")
    fun getCities(): Single<ApiResponse<app.model6.CitiesModel>>

    /**
     * Same districts path as districtGet, read into the model of another package.
     */
    @GET("districts")
    fun getDistricts(@Query("city") city: Int): Observable<ApiResponse<app.model6.DistrictModel>>

    /**
     * The regions path answers with a bare key-value list inside the wrapper. regionsGet calls
     * regions/by-district instead and reads a RegionModel.
     */
    @GET("regions")
    fun getRegions(@Query("districtId") districtId: Int): Observable<ApiResponse<List<com.rallemex.data.models.KeyValue>>>

    @GET("regions/by-district")
    fun regionsGet(@Query("districtId") districtId: Int): Observable<ApiResponse<app.model6.RegionModel>>


    /**
     * Posts the address for verification with a typed request. verifyAddress calls another path
     * with an untyped body.
     */
    @POST("search-address-verify")
    fun searchAddressVerifyPost(@Body body: com.seltavel.codex.models.AddressVerifyRequest): Observable<ApiResponse<com.seltavel.codex.models.SearchAddressVerifyResponse>>

    /**
     * All three values travel as query parameters, so this POST sends an empty body. The answer is
     * decoded without the ApiResponse wrapper.
     */
    @POST("app-comment")
    fun sendAppComment(@Query("commentText") commentText: String, @Query("page") page: String, @Query("score") score: String): Observable<com.rallemex.rallemex.network.model.AppCommentResult>

    /**
     * The states list comes as a Single, since there is one answer and no stream.
     */
    @GET("states")
    fun statesGet(): Single<ApiResponse<com.rallemex.rallemex.network.model.StatesModel>>

    /**
     * A PUT with the id in the query and the edited fields in the body, e.g.
     * address/update?addressId=12.
     */
    @PUT("address/update")
    fun updateAddress(@Query("addressId") addressId: Int, @Body body: app.model6.AddressRequest): Observable<ApiResponse<com.rallemex.data.models.SuccessMessageModel>>

    /**
     * The body is typed Any, so the converter decides from the runtime object how it is written.
     */
    @POST("verify-address")
    fun verifyAddress(@Body verifyRequest: Any): Observable<ApiResponse<app.model6.AddressVerifyResponse>>

    /**
     * A password change, answered with the same response model as recoverPassword.
     */
    @PUT("change-password")
    fun changePassword(@Body body: app.model6.ChangePasswordModel): Single<ApiResponse<app.model6.RecoverPasswordResponse>>

    /**
     * The string is sent as the query parameter named body.
     */
    @GET("check-customer")
    fun checkCustomer(@Query("body") body: String): Single<ApiResponse<com.seltavel.codex.models.CheckCustomerModel>>

    /**
     * Posts the phone check request, answered with the shared BaseResult model.
     */
    @POST("check-customer-phone")
    fun checkCustomerPhone(@Body body: app.model6.CheckCustomerPhoneRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.BaseResult>>

    /**
     * The address to check travels URL-encoded as the body query parameter.
     */
    @GET("check-email")
    fun checkEmailGet(@Query("body") body: String): Single<ApiResponse<com.rallemex.rallemex.network.model.CheckEmailResponse>>

    /**
     * A POST with neither a body nor parameters, so an empty body is sent.
     */
    @POST("confirm-legal-permission")
    fun confirmLegalPermission(): Observable<ApiResponse<com.seltavel.codex.models.LegalPermissionConfirmedResponse>>

    /**
     * customerId is required and goes into the query.
     */
    @GET("customer-campaigns-count")
    fun customerCampaignsCountGet(@Query("customerId") customerId: String): Observable<ApiResponse<com.seltavel.codex.models.CustomerCampaignsModel>>

    /**
     * checkTermsVersion is nullable, and Retrofit leaves a null query parameter out of the URL
     * entirely.
     */
    @GET("customer-info")
    fun customerInfoGet(@Query("checkTermsVersion") checkTermsVersion: Boolean?): Observable<ApiResponse<app.model6.AccountInfoResponse>>

    /**
     * A POST whose four values all travel in the query. A null afterToken or albumId is dropped,
     * while token and providerType are always present.
     */
    @POST("customer-meta-photos")
    fun customerMetaPhotos(@Query("token") token: String, @Query("afterToken") afterToken: String?, @Query("providerType") providerType: Int, @Query("albumId") albumId: Long?): Observable<ApiResponse<com.rallemex.rallemex.network.model.MetaPhotos>>


    /**
     * Same path and arguments as sendConfirmationEmail further down.
     */
    @POST("customer-send-confirmation-email")
    fun customerSendConfirmationEmail(): Observable<ApiResponse<com.rallemex.rallemex.network.model.SendConfirmationEmailResponse>>

    /**
     * Both tokens are non-null strings, so both always appear in the query.
     */
    @GET("customer-sender-info")
    fun customerSenderInfoGet(@Query("customerToken") customerToken: String, @Query("orderToken") orderToken: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.SenderInfoResponse>>

    /**
     * Same path as updateOrderSenderInfo, using the network package's request and response types.
     */
    @PUT("order-sender-info/update")
    fun customerSenderInfoPut(@Body body: com.rallemex.rallemex.network.model.UpdateSenderInfoRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.UpdateSenderInfoResponse>>

    /**
     * Posts a tracking record, answered with a plain message model.
     */
    @POST("customer-tracking")
    fun customerTrackingPost(@Body customerTracking: com.seltavel.codex.models.CustomerTracking): Observable<ApiResponse<com.seltavel.codex.models.MessageViewModel>>

    /**
     * Posts the deactivation request, answered with the deactivation result.
     */
    @POST("deactivate-customer")
    fun deactivateCustomer(@Body body: app.model6.CustomerDeactivatePostRequest): Observable<ApiResponse<app.model6.CustomerDeactivate>>

    /**
     * This login path is declared again by facebookLoginPost with other model types.
     */
    @POST("facebook-login")
    fun facebookLogin(@Body body: app.model6.SocialLoginRequest): Observable<ApiResponse<app.model6.LoginResponse>>

    /**
     * Second declaration of the same path; callers pick it for the network package models.
     */
    @POST("facebook-login")
    fun facebookLoginPost(@Body body: com.rallemex.rallemex.network.model.SocialLoginRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.LoginResponse>>

    /**
     * The Single emits one success message or fails.
     */
    @POST("forgot-password")
    fun forgotPassword(@Body body: app.model6.ForgotPasswordRequest): Single<ApiResponse<com.rallemex.data.models.SuccessMessageModel>>

    /**
     * Reads the contact permissions that updateCustomerPermissions later writes back.
     */
    @GET("customer-permissions")
    fun getCustomerPermissions(): Observable<ApiResponse<app.model6.ContactPermissionsResponse>>

    /**
     * The code goes into the query unchanged, apart from URL encoding.
     */
    @GET("instagram-long-live-token")
    fun getInstagramLongLiveToken(@Query("code") code: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.InstagramLongLiveToken>>

    /**
     * This login path is declared again by googleLoginPost with other model types.
     */
    @POST("google-login")
    fun googleLogin(@Body body: app.model6.SocialLoginRequest): Observable<ApiResponse<app.model6.LoginResponse>>

    /**
     * Second declaration of the same path, for the network package models.
     */
    @POST("google-login")
    fun googleLoginPost(@Body body: com.rallemex.rallemex.network.model.SocialLoginRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.LoginResponse>>

    /**
     * The login path is also declared by loginPost; each reads into its own LoginResponse.
     */
    @POST("login")
    fun login(@Body body: app.model6.LoginRequest): Observable<ApiResponse<app.model6.LoginResponse>>

    /**
     * Same login path as login, with the network package's request and response types.
     */
    @POST("login")
    fun loginPost(@Body body: com.rallemex.rallemex.network.model.LoginRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.LoginResponse>>

    /**
     * Same path as sendPhoneConfirmation, which takes an untyped body instead.
     */
    @POST("send-phone-confirmation")
    fun phoneConfirmationSendPost(@Body body: com.rallemex.rallemex.network.model.PhoneConfirmationGetRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.SendConfirmationEmailResponse>>

    /**
     * The Single emits one recover-password answer.
     */
    @POST("recover-password")
    fun recoverPassword(@Body body: app.model6.RecoverPasswordRequest): Single<ApiResponse<app.model6.RecoverPasswordResponse>>

    /**
     * Posts the registration model, the same body type registerUserCard sends to its own path.
     */
    @POST("register")
    fun register(@Body body: com.rallemex.rallemex.network.model.RegisterModel): Observable<ApiResponse<com.rallemex.rallemex.network.model.RegisterResponse>>

    /**
     * The body is untyped and the answer is a PayResponse, the same model pay returns.
     */
    @POST("register-card")
    fun registerCard(@Body body: Any): Observable<ApiResponse<app.model6.PayResponse>>

    /**
     * Sends the registration model to register-user-card rather than register.
     */
    @POST("register-user-card")
    fun registerUserCard(@Body body: com.rallemex.rallemex.network.model.RegisterModel): Observable<ApiResponse<com.rallemex.rallemex.network.model.RegisterResponse>>

    /**
     * Same path as customerSendConfirmationEmail, with no body.
     */
    @POST("customer-send-confirmation-email")
    fun sendConfirmationEmail(): Observable<ApiResponse<com.rallemex.rallemex.network.model.SendConfirmationEmailResponse>>

    /**
     * Untyped body on the path that phoneConfirmationSendPost also calls.
     */
    @POST("send-phone-confirmation")
    fun sendPhoneConfirmation(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.model.SendConfirmationEmailResponse>>

    /**
     * A PUT with an untyped body, answered with the updated account info model.
     */
    @PUT("customer-info/update")
    fun updateCustomerInfo(@Body body: Any): Observable<ApiResponse<app.model6.AccountInfoResponse>>

    /**
     * A Single answer to a PUT of the permission settings.
     */
    @PUT("customer-permissions/update")
    fun updateCustomerPermissions(@Body body: Any): Single<ApiResponse<app.model6.SetPermissionViewModel>>

    /**
     * Same path as customerSenderInfoPut, with app.model6 types.
     */
    @PUT("order-sender-info/update")
    fun updateOrderSenderInfo(@Body body: app.model6.UpdateSenderInfoRequest): Observable<ApiResponse<app.model6.UpdateSenderInfoResponse>>

    /**
     * A PUT with no body at all. The payload type is left as Any.
     */
    @PUT("privacy-policy-version/update")
    fun updatePrivacyPolicyVersion(): Observable<ApiResponse<Any>>

    /**
     * Untyped body; shares its response model with verifyPhoneConfirmation.
     */
    @POST("verify-confirmation-email")
    fun verifyConfirmationEmail(@Body body: Any): Observable<ApiResponse<app.model6.VerifyConfirmationEmailResponse>>

    /**
     * Same response model as verifyConfirmationEmail, on the phone path.
     */
    @POST("verify-phone-confirmation")
    fun verifyPhoneConfirmation(@Body body: Any): Observable<ApiResponse<app.model6.VerifyConfirmationEmailResponse>>

    /**
     * Like the other cart calls below, this one answers with the whole cart model.
     */
    @POST("product-to-shopping-cart/add")
    fun addProductToShoppingCart(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * Both values travel in the query, e.g. apply-campaign-code?discountCode=ABC&force=false, and
     * the body is empty.
     */
    @POST("apply-campaign-code")
    fun applyCampaignCode(@Query("discountCode") discountCode: String, @Query("force") force: Boolean): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * The single Boolean goes into the query as true or false.
     */
    @POST("cancel-discount")
    fun cancelDiscount(@Query("binCamping") binCamping: Boolean): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * The answer model is nested in the card message use case.
     */
    @PUT("order-card-info/update")
    fun cardMessagePut(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.checkout.CardMessagePutUseCase.Response>>

    /**
     * A PUT that answers with the product sales detail, as changeProductDate does.
     */
    @PUT("change-region")
    fun changeRegion(@Body body: app.model6.ProductDetailSelectionRequest): Observable<ApiResponse<app.model6.ProductSalesDetail>>

    /**
     * A POST with no body, answered with the card message list.
     */
    @POST("checkout-card-message")
    fun checkoutCardMessage(): Observable<ApiResponse<app.model6.CardMessageListModel>>

    /**
     * Two required Booleans, so both always appear in the URL as true or false.
     */
    @GET("check-shopping-cart")
    fun checkShoppingCart(@Query("checkUserBasedDiscount") checkUserBasedDiscount: Boolean, @Query("useLoyalty") useLoyalty: Boolean): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * An untyped body, answered with the cart.
     */
    @POST("continue-receiver-address")
    fun continueReceiverAddress(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * Posts the guest order request, answered with a guest order model.
     */
    @POST("guest-order/create")
    fun createGuestOrder(@Body body: app.model6.PostOrderGuestRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.order.GuestOrderResponse>>

    /**
     * Creates the order from an untyped body; the answer is again a cart model.
     */
    @POST("order/create")
    fun createOrder(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * No parameters; reads the delivery options.
     */
    @GET("delivery-option")
    fun deliveryOptionGet(): Observable<ApiResponse<com.seltavel.codex.models.DeliveryOption>>

    /**
     * Reads the extra products offered with the order.
     */
    @GET("additional-products")
    fun getAdditionalProducts(): Observable<ApiResponse<app.model6.AdditionalProductListModel>>

    /**
     * Three required tokens, all sent in the query.
     */
    @GET("card-message-order")
    fun getCardMessageOrder(@Query("oid") oid: String, @Query("cid") cid: String, @Query("opid") opid: String): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase.Result>>

    /**
     * Same answer family as checkoutCardMessage, but read through GET.
     */
    @GET("card-messages")
    fun getCardMessages(): Observable<ApiResponse<app.model6.CardMessages>>

    /**
     * All four parameters are nullable and each null one is left out. A call with only orderToken
     * therefore sends just that one.
     */
    @GET("sales-contract")
    fun getSalesContract(@Query("orderToken") orderToken: String?, @Query("orderProductToken") orderProductToken: String?, @Query("creditAmount") creditAmount: Double?, @Query("installmentCount") installmentCount: Int?): Observable<ApiResponse<app.model6.SalesContractModel>>

    /**
     * No parameters.
     */
    @GET("same-day-alternate-product")
    fun getSameDayAlternateProduct(): Observable<ApiResponse<app.model6.AlternateProductModel>>

    /**
     * Same path as sendingReasonGet, decoded into another model.
     */
    @GET("sending-reasons")
    fun getSendingReasons(): Observable<ApiResponse<app.model6.SendingReasons>>

    /**
     * orderToken is required and goes into the query.
     */
    @GET("thanks-page")
    fun getThanksPage(@Query("orderToken") orderToken: String): Observable<ApiResponse<app.model6.ThanksPageModel>>

    /**
     * Posts the chosen extras, answered with the cart.
     */
    @POST("additional-products")
    fun postAdditionalProducts(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * Posts the card message, answered with the cart.
     */
    @POST("card-message")
    fun postCardMessage(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * The POST side of receiver-address; receiverAddressGet reads it back.
     */
    @POST("receiver-address")
    fun postReceiverAddress(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * The GET side of the receiver-address path.
     */
    @GET("receiver-address")
    fun receiverAddressGet(): Observable<ApiResponse<app.model6.ReceiverAddressModel>>

    @HTTP(method = "DELETE", path = "shopping-cart-item/remove", hasBody = true)
    fun removeShoppingCartItem(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * Same path as getSendingReasons, read into the network package model.
     */
    @GET("sending-reasons")
    fun sendingReasonGet(): Observable<ApiResponse<com.rallemex.rallemex.network.model.SendingReasons>>

    /**
     * A PUT of the whole cart update, answered with the cart.
     */
    @PUT("shopping-cart/update")
    fun updateShoppingCart(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * A PUT of a quantity change, answered with the cart.
     */
    @PUT("shopping-cart-item-quantity/update")
    fun updateShoppingCartItemQuantity(@Body body: Any): Observable<ApiResponse<app.model6.ShoppingCartViewModel>>

    /**
     * Reads the invoice use options; the response type sits inside its use case.
     */
    @GET("use-of-invoice-list")
    fun useOfInvoiceListGet(): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.checkout.UseOfInvoiceListUseCase.Response>>

    /**
     * Untyped body, answered with a message model.
     */
    @POST("favorite-product/add")
    fun addFavoriteProduct(@Body body: Any): Observable<ApiResponse<app.model6.MessageViewModel>>

    /**
     * Same path as getFavoriteProduct, decoded into a different response model.
     */
    @GET("check-is-favorite")
    fun checkIsFavorite(@Query("productId") productId: Int): Observable<ApiResponse<com.seltavel.codex.models.order.CheckIsFavoriteResponse>>

    /**
     * Posts the typed create request; the answer is shared with updateCollection.
     */
    @POST("collection/create")
    fun createCollection(@Body body: app.model6.RequestCollectionCreate): Observable<ApiResponse<app.model6.CollectionCreateOrUpdate>>

    /**
     * Calls favorite-product rather than check-is-favorite, despite the name.
     */
    @GET("favorite-product")
    fun customerCheckIsFavoriteGet(@Query("productId") productId: Int): Observable<ApiResponse<com.seltavel.codex.models.CheckIsFavoriteViewModel>>

    @DELETE("collection")
    fun deleteCollection(@Query("collectionGuid") collectionGuid: String): Single<ApiResponse<com.rallemex.rallemex.network.model.BaseResult>>

    /**
     * Same path as the collection delete's pattern: the id is in the query and there is no body.
     */
    @DELETE("favorite-product")
    fun deleteFavoriteProduct(@Query("productId") productId: Int): Observable<ApiResponse<app.model6.MessageViewModel>>

    /**
     * A Single answer to a follow request posted as a body.
     */
    @POST("follow-collection")
    fun followCollection(@Body body: app.model6.RequestCollectionGuid): Single<ApiResponse<model.FollowCollectionResponse>>

    /**
     * The guid string is sent as the body query parameter.
     */
    @GET("collection-detail")
    fun getCollectionDetail(@Query("body") body: String): Single<ApiResponse<app.model6.CollectionDetail>>

    /**
     * A null collectionGuid is omitted. Each extraQueries entry is appended as one more parameter
     * after the named ones.
     */
    @GET("collection-or-favorite-products")
    fun getCollectionOrFavoriteProducts(@Query("collectionGuid") collectionGuid: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query("search") search: String, @QueryMap extraQueries: Map<String, String>): Single<ApiResponse<app.model6.CollectionProducts>>

    /**
     * Four required parameters; the search string is always sent, even when empty.
     */
    @GET("collection-products")
    fun getCollectionProducts(@Query("collectionId") collectionId: String, @Query("search") search: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Single<ApiResponse<app.model6.CollectionProducts>>

    /**
     * A Single with no parameters.
     */
    @GET("collection-settings")
    fun getCollectionSettings(): Single<ApiResponse<app.model6.CollectionSettings>>

    /**
     * Same path as checkIsFavorite, decoded into the app.order2 model.
     */
    @GET("check-is-favorite")
    fun getFavoriteProduct(@Query("productId") productId: Int): Observable<ApiResponse<app.order2.CheckIsFavoriteResponse>>

    /**
     * The first overload sends only the page and the nullable guid, and drops the guid when it is
     * null.
     */
    @GET("favorite-products")
    fun getFavoriteProducts(@Query("pageIndex") pageIndex: Int, @Query("collectionGuid") collectionGuid: String?): Single<ApiResponse<app.model6.CollectionProducts>>

    /**
     * Overload of getFavoriteProducts on the same path, adding search and pageSize. Null search
     * and a null guid are both left out.
     */
    @GET("favorite-products")
    fun getFavoriteProducts(@Query("search") search: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query("collectionGuid") qryGuid: String?): Single<ApiResponse<app.model6.CollectionProducts>>

    /**
     * No parameters; returns the favorite variant codes.
     */
    @GET("favorite-variant-codes")
    fun getFavoriteVariantCodes(): Observable<ApiResponse<com.seltavel.codex.models.FavoriteVariantCodes>>

    /**
     * productId and pageSize are nullable and left out when null. The other three are always sent.
     */
    @GET("search-collections")
    fun searchCollections(@Query("searchText") searchText: String?, @Query("pageIndex") pageIndex: Int, @Query("collectionListRequestType") collectionListRequestType: Int, @Query("productId") productId: Int?, @Query("pageSize") pageSize: Int?): Single<ApiResponse<app.model6.Collections>>

    /**
     * productId is required.
     */
    @GET("segment-collection-product")
    fun segmentCollectionProductGet(@Query("productId") productId: Int): Observable<ApiResponse<com.seltavel.codex.models.SegmentCollectionProductResponse>>

    /**
     * A Single answer to a share request posted as a body.
     */
    @POST("share-collection")
    fun shareCollection(@Body body: app.model6.RequestCollectionGuid): Single<ApiResponse<app.model6.CollectionShare>>

    @HTTP(method = "DELETE", path = "unfollow-collection", hasBody = true)
    fun unfollowCollection(@Body body: app.model6.RequestCollectionGuid): Single<ApiResponse<com.rallemex.rallemex.network.model.BaseResult>>

    /**
     * A PUT of name and guid; the answer type is shared with createCollection.
     */
    @PUT("collection/update")
    fun updateCollection(@Body body: app.model6.RequestCollectionNameAndGuid): Single<ApiResponse<app.model6.CollectionCreateOrUpdate>>

    /**
     * The Single carries an OperationResult, not a collection model.
     */
    @PUT("collection-product/update")
    fun updateCollectionProduct(@Body body: com.rallemex.rallemex.network.model.CollectionRequestProductOperation): Single<ApiResponse<result.OperationResult>>

    /**
     * Posts the add request, answered with the coupon.
     */
    @POST("coupon/add")
    fun addCoupon(@Body couponsAddRequestModel: app.model6.CouponsAddRequestModel): Observable<ApiResponse<com.rallemex.rallemex.network.model.CouponModel>>

    /**
     * Posts a device coupon request.
     */
    @POST("device-coupon/add")
    fun addDeviceCoupon(@Body body: app.model6.CouponDeviceRequest): Observable<ApiResponse<app.model6.CouponDeviceResponse>>

    /**
     * Five required query values; p3 travels as true or false.
     */
    @GET("product-coupons")
    fun fetchProductCoupons(@Query("branchId") branchId: Int, @Query("categoryId") categoryId: Int, @Query("productId") productId: Int, @Query("p3") p3: Boolean, @Query("productGroupId") productGroupId: Int): Observable<ApiResponse<app.model6.CouponsProductDetail>>

    /**
     * Three required ints in the query.
     */
    @GET("specific-audience-coupons")
    fun fetchSpecificAudienceCoupons(@Query("branchId") branchId: Int, @Query("categoryId") categoryId: Int, @Query("productId") productId: Int): Observable<ApiResponse<app.model6.CouponsProductDetail>>

    /**
     * storeId is required.
     */
    @GET("branch-coupons-v3")
    fun getBranchCouponsV3(@Query("storeId") storeId: Int): Observable<ApiResponse<app.model6.CouponsBranchModel>>

    /**
     * Three required values, with the Boolean flag sent as true or false.
     */
    @GET("category-coupons")
    fun getCategoryCoupons(@Query("page") page: Int, @Query("couponCategoryId") couponCategoryId: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<app.model6.CouponCategoryResponse>>

    /**
     * Same path as getVouchersBySection, read into another model.
     */
    @GET("coupon-by-section")
    fun getCouponBySection(@Query("section") section: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<com.seltavel.codex.models.CouponsBySectionsModel>>

    /**
     * Same path as getVoucherContract, decoded into a different model.
     */
    @GET("coupon-contract")
    fun getCouponContract(@Query("couponId") couponId: String): Observable<ApiResponse<com.seltavel.codex.models.CouponsContractModel>>

    /**
     * Same coupons path as getVouchers, with app.model6 types.
     */
    @GET("coupons")
    fun getCoupons(@Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<app.model6.VouchersResponse>>

    /**
     * Sends showCSCouponsOnly. getVouchersInfo calls the same path with
     * showCsCategoryAndProductCoupons instead.
     */
    @GET("coupons-info")
    fun getCouponsInfo(@Query("showCSCouponsOnly") showCSCouponsOnly: Boolean): Observable<ApiResponse<com.seltavel.codex.models.CouponsInfoModel>>

    /**
     * No parameters.
     */
    @GET("shopping-cart-coupons")
    fun getShoppingCartCoupons(): Observable<ApiResponse<app.model6.CouponsShoppingCartModel>>

    /**
     * Same path and query as getCouponContract.
     */
    @GET("coupon-contract")
    fun getVoucherContract(@Query("couponId") couponId: String): Observable<ApiResponse<app.model6.CouponsContractModel>>

    /**
     * Same path and flag as getCoupons.
     */
    @GET("coupons")
    fun getVouchers(@Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<com.seltavel.codex.models.VouchersResponse>>

    /**
     * Same path and parameters as getCouponBySection.
     */
    @GET("coupon-by-section")
    fun getVouchersBySection(@Query("section") section: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<app.model6.CouponsBySectionsModel>>

    /**
     * Same path and parameters as getCategoryCoupons.
     */
    @GET("category-coupons")
    fun getVouchersCategoryCoupons(@Query("page") page: Int, @Query("couponCategoryId") couponCategoryId: Int, @Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<com.seltavel.codex.models.CouponCategoryResponse>>

    /**
     * Same path as getCouponsInfo, but it sends a differently named flag.
     */
    @GET("coupons-info")
    fun getVouchersInfo(@Query("showCsCategoryAndProductCoupons") showCsCategoryAndProductCoupons: Boolean): Observable<ApiResponse<app.model6.CouponsInfoModel>>

    /**
     * A List query repeats the parameter once per element, e.g. excludeList=a&excludeList=b. An
     * empty list adds none.
     */
    @GET("collaborative-widget")
    fun getCollaborativeWidget(@Query("variantCode") variantCode: String, @Query("productGroupId") productGroupId: Int, @Query("excludeList") excludeList: List<String>): Observable<ApiResponse<com.seltavel.codex.models.RelatedProductsViewModel>>


    /**
     * No parameters; reads the whole home layout.
     */
    @GET("dynamic-home")
    fun getDynamicHome(): Observable<ApiResponse<app.model6.HomeViewModel>>

    /**
     * There are no fixed parameters, and every map entry becomes one query parameter.
     */
    @GET("filter-without-region")
    fun getFilterWithoutRegion(@QueryMap query: Map<String, String>): Single<ApiResponse<app.model6.FilterResponse>>

    /**
     * Same map-to-query rule as getFilterWithoutRegion, on the with-region path.
     */
    @GET("filter-with-region")
    fun getFilterWithRegion(@QueryMap buildQueryParams: Map<String, String>): Single<ApiResponse<app.model6.FilterResponse>>

    /**
     * The map's values are typed nullable, but Retrofit rejects a null value in a query map when
     * the call is built. Every entry must therefore hold a string.
     */
    @GET("listing-products")
    fun getListingProducts(@QueryMap map: Map<String, String?>): Single<ApiResponse<app.model6.ProductListCategoryViewModel>>

    /**
     * No parameters.
     */
    @GET("personalized-navigations")
    fun getPersonalizedNavigations(): Observable<ApiResponse<app.model6.CategoriesModel>>

    /**
     * A null sortType is omitted, so the request carries no query.
     */
    @GET("product-sorting")
    fun getProductSorting(@Query("sortType") sortType: Int?): Single<ApiResponse<app.model6.ProductListOrderFilterResponse>>


    /**
     * keyword is URL-encoded and page is always sent.
     */
    @GET("search-suggestions")
    fun getSearchSuggestions(@Query("keyword") keyword: String, @Query("page") page: Int): Observable<ApiResponse<app.model6.SearchSuggestViewModel>>

    /**
     * No parameters; same model as getPersonalizedNavigations.
     */
    @GET("subcategories")
    fun getSubcategories(): Observable<ApiResponse<app.model6.CategoriesModel>>

    /**
     * The answer is a bare list inside the wrapper.
     */
    @GET("home-suggest-keyword")
    fun homeSuggestKeywordGet(@Query("mostRecentProductId") mostRecentProductId: Int): Observable<ApiResponse<List<com.seltavel.codex.models.SearchSuggestItem>>>

    /**
     * Posts the typed map request.
     */
    @POST("map-ani-product")
    fun mapAniProduct(@Body body: com.seltavel.codex.models.AniMapRequestModel): Observable<ApiResponse<com.seltavel.codex.models.AniProductListResponseModel>>


    /**
     * Same path as sendPhoneAuthentication, with the network package models.
     */
    @POST("send-phone-authentication")
    fun arSendPhonePost(@Body body: com.seltavel.codex.models.ArSendPhoneRequest): Observable<ApiResponse<com.seltavel.codex.models.ReceiverArMessageModel>>

    /**
     * Same path as sendQrCode, with the network package models.
     */
    @POST("send-qr-code")
    fun arSendQrPost(@Body body: com.seltavel.codex.models.ArSendQrRequest): Observable<ApiResponse<com.seltavel.codex.models.ReceiverArMessageModel>>

    /**
     * Same path as sendSmsPin, with the network package models.
     */
    @POST("ar-send-sms-pin")
    fun arSendSmsPinPost(@Body body: com.seltavel.codex.models.ArSendSmsPinRequest): Observable<ApiResponse<com.seltavel.codex.models.ReceiverArMessageModel>>

    /**
     * The first cancelOrder overload posts a request body to the path.
     */
    @POST("cancel-order")
    fun cancelOrder(@Body request: app.order2.CancelOrderRequest): Observable<ApiResponse<app.order2.PostCancelOrderResponse>>

    /**
     * The second overload sends a GET with three query values to the same path and reads a
     * different model.
     */
    @GET("cancel-order")
    fun cancelOrder(@Query("p1") p1: String, @Query("p2") p2: String, @Query("cancelActionType") cancelActionType: Int): Observable<ApiResponse<com.seltavel.codex.models.CancellationRefundResponse>>

    /**
     * A third declaration of the same cancel-order POST, with the network package models.
     */
    @POST("cancel-order")
    fun cancelOrderPost(@Body body: com.seltavel.codex.models.order.CancelOrderRequest): Observable<ApiResponse<com.seltavel.codex.models.order.PostCancelOrderResponse>>

    /**
     * The token and the int button type are both required.
     */
    @GET("check-lorro-vo-issue")
    fun checkLorroVoIssue(@Query("orderItemToken") orderItemToken: String, @Query("buttonType") buttonType: Int): Observable<ApiResponse<app.model6.CheckLorroVoIssueResponse>>

    /**
     * Posts the typed comment issue request.
     */
    @POST("create-comment-issue")
    fun createCommentIssuePost(@Body body: com.seltavel.codex.models.CreateCommentIssueRequest): Observable<ApiResponse<com.seltavel.codex.models.CreateCommentIssueResponse>>

    /**
     * Posts a demand request, answered with the demand post model.
     */
    @POST("issue-demand/create")
    fun createIssueDemand(@Body body: com.rallemex.rallemex.network.model.IssueDemandRequest): Observable<ApiResponse<app.model6.DemandsPostResponse>>

    /**
     * Posts the typed create request.
     */
    @POST("lorro-vo-issue/create")
    fun createLorroVoIssue(@Body body: app.model6.CreateLorroVoIssueRequest): Observable<ApiResponse<app.model6.CreateLorroVoIssueResponse>>

    /**
     * A POST with both values in the query and an empty body.
     */
    @POST("customer-cancel-refund")
    fun customerCancelRefund(@Query("customerIdHashed") customerIdHashed: String, @Query("orderItemIdHashed") orderItemIdHashed: String): Observable<ApiResponse<com.seltavel.codex.models.order.CustomersCancelRefundModel>>

    /**
     * Same path as getCustomerComplaints, read into the use case's Result.
     */
    @GET("customer-complaints")
    fun customerComplaintGet(@Query("orderProductToken") orderProductToken: String): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.valletix.ComplaintGetUseCase.Result>>

    /**
     * Same DELETE path as deleteMessage, read into another response.
     */
    @DELETE("ar-message")
    fun deleteArMessage(@Query("orderProductToken") orderProductToken: String): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.videcard.VideoCardDeleteUseCase.Response>>

    /**
     * Same path as deleteArMessage.
     */
    @DELETE("ar-message")
    fun deleteMessage(@Query("orderProductToken") orderProductToken: String): Observable<ApiResponse<app.upload.TokenRequestLoader.Response>>

    /**
     * No parameters.
     */
    @GET("active-orders")
    fun getActiveOrders(): Observable<ApiResponse<orders.ActiveOrdersResponse>>

    /**
     * Three required query values.
     */
    @GET("anonymous-issue-demand")
    fun getAnonymousIssueDemand(@Query("p1") p1: String, @Query("p2") p2: String, @Query("p3") p3: String): Observable<ApiResponse<app.model6.DemandDetailResponse>>

    /**
     * Same path and values as getOrderItemByAnonymous.
     */
    @GET("anonymous-order-items")
    fun getAnonymousOrderItems(@Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<app.model6.OrderUpdateModel>>

    /**
     * Two required query values.
     */
    @GET("anonymous-orders")
    fun getAnonymousOrders(@Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<app.model6.CustomerOrders>>

    /**
     * Same path as customerComplaintGet, with another result type.
     */
    @GET("customer-complaints")
    fun getCustomerComplaints(@Query("orderProductToken") orderProductToken: String): Observable<ApiResponse<requests.ProductFetcher.Result>>

    /**
     * Both values always travel in the query.
     */
    @GET("delivery-survey")
    fun getDeliverySurvey(@Query("orderProductToken") orderProductToken: String, @Query("customerId") customerId: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.OrderSurvey>>

    /** The same survey, read into the model the order fetch use case (OrderFetchUseCase) maps. */
    @GET("delivery-survey")
    fun getOrderDeliverySurvey(@Query("orderProductToken") orderProductToken: String, @Query("customerId") customerId: String): Observable<ApiResponse<app.model6.OrderSurvey>>

    /**
     * date is nullable and left out when null, while p1 and p2 are always sent.
     */
    @GET("delivery-times")
    fun getDeliveryTimes(@Query("date") date: String?, @Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<app.model6.ProductSalesDetail>>

    /**
     * Two required query values.
     */
    @GET("image-confirmation-detail")
    fun getImageConfirmationDetail(@Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<app.model6.ImageConfirmationDetailResponse>>

    /**
     * The int demand id goes into the query.
     */
    @GET("issue-demand")
    fun getIssueDemand(@Query("demandId") demandId: Int): Observable<ApiResponse<app.model6.DemandDetailResponse>>

    /**
     * page is required.
     */
    @GET("issue-demands")
    fun getIssueDemands(@Query("page") page: Int): Observable<ApiResponse<app.model6.DemandsResponse>>

    /**
     * Three required values; cancelType is an int.
     */
    @GET("order-cancel")
    fun getOrderCancel(@Query("displayName") displayName: String, @Query("authToken") authToken: String, @Query("cancelType") cancelType: Int): Observable<ApiResponse<app.model6.CancellationRefundResponse>>

    /**
     * No parameters; shares SaleResponse with the two segment calls below.
     */
    @GET("segment-identify")
    fun getSegmentIdentify(): Observable<ApiResponse<segment.SaleResponse>>

    /**
     * orderToken is required.
     */
    @GET("order-completed-segment")
    fun getOrderCompletedSegment(@Query("orderToken") orderToken: String): Observable<ApiResponse<segment.SaleResponse>>

    /**
     * orderId is a string.
     */
    @GET("order-detail")
    fun getOrderDetail(@Query("orderId") orderId: String): Observable<ApiResponse<app.model6.CustomerOrders>>

    /**
     * Reads order-header. getOrdersHeader calls orders-header with the same model.
     */
    @GET("order-header")
    fun getOrderHeader(): Observable<ApiResponse<app.order2.OrderHeaderModel>>

    /**
     * Sends a string orderItemId.
     */
    @GET("order-item")
    fun getOrderItem(@Query("orderItemId") orderItemId: String): Observable<ApiResponse<app.model6.OrderItemModel>>

    /**
     * Same path as getAnonymousOrderItems, read into the network package model.
     */
    @GET("anonymous-order-items")
    fun getOrderItemByAnonymous(@Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<com.seltavel.codex.models.OrderUpdateModel>>

    /**
     * Two required tokens.
     */
    @GET("order-item-customizations")
    fun getOrderItemCustomizations(@Query("customerToken") customerToken: String, @Query("orderItemToken") orderItemToken: String): Observable<ApiResponse<api.request.CustomizationRepository.Response>>

    /**
     * Sends an Int orderItemId, while getOrderItem sends a string.
     */
    @GET("order-item-video-card")
    fun getOrderItemVideoCard(@Query("orderItemId") orderItemId: Int): Observable<ApiResponse<app.order2.CustomersVideoCardModel>>

    /**
     * A null orderProductToken is omitted. The payload is left as Any. orderReceiverInfoGet calls
     * the same path.
     */
    @GET("order-receiver-info")
    fun getOrderReceiverInfo(@Query("orderToken") orderToken: String, @Query("customerToken") customerToken: String, @Query("orderProductToken") orderProductToken: String?): Observable<ApiResponse<Any>>

    /**
     * Same path as getRefundOrder, but with different query names.
     */
    @GET("order-refund")
    fun getOrderRefund(@Query("p1") p1: String, @Query("p2") p2: String): Observable<ApiResponse<com.seltavel.codex.models.OrderRefundResponse>>

    /**
     * All four are nullable, so a call with every value null requests plain orders with no query.
     */
    @GET("orders")
    fun getOrders(@Query("isPaid") isPaid: Boolean?, @Query("page") page: Int?, @Query("statusFilterType") statusFilterType: Int?, @Query("dateFilterType") dateFilterType: Int?): Observable<ApiResponse<app.order2.OrdersListModel>>

    /**
     * Calls orders-header rather than order-header.
     */
    @GET("orders-header")
    fun getOrdersHeader(): Observable<ApiResponse<app.order2.OrderHeaderModel>>

    /**
     * Three required values in a Single.
     */
    @GET("post-sale-segment")
    fun getPostSaleSegment(@Query("orderToken") orderToken: String, @Query("orderProductToken") orderProductToken: String, @Query("segmentOrderType") segmentOrderType: Int): Single<ApiResponse<segment.SaleResponse>>

    /**
     * refund-info is declared twice, once as this Single and once as getRefundInfoStream.
     */
    @GET("refund-info")
    fun getRefundInfo(): Single<ApiResponse<app.model6.RefundLinkModel>>

    /**
     * The Observable declaration of refund-info.
     */
    @GET("refund-info")
    fun getRefundInfoStream(): Observable<ApiResponse<app.model6.RefundLinkModel>>

    /**
     * Same path as getOrderRefund, sending requestKeyword and requestCategory.
     */
    @GET("order-refund")
    fun getRefundOrder(@Query("requestKeyword") requestKeyword: String, @Query("requestCategory") requestCategory: String): Observable<ApiResponse<app.model6.OrderRefundResponse>>

    /**
     * The int demand id goes into the query.
     */
    @GET("seller-demand")
    fun getSellerDemand(@Query("demandId") demandId: Int): Observable<ApiResponse<app.model6.DemandDetailResponse>>

    /**
     * Three required query values.
     */
    @GET("seller-demand-by-order-id")
    fun getSellerDemandByOrderId(@Query("p1") p1: String, @Query("p2") p2: String, @Query("p3") p3: String): Observable<ApiResponse<app.model6.DemandDetailResponse>>

    /**
     * page is required.
     */
    @GET("seller-demands")
    fun getSellerDemands(@Query("page") page: Int): Observable<ApiResponse<app.model6.DemandsResponse>>

    /**
     * A DELETE with only query values, so no body is needed.
     */
    @DELETE("hide-order")
    fun hideOrder(@Query("orderToken") orderToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<app.order2.HideOrderResponse>>

    /**
     * Posts the typed complaint request.
     */
    @POST("customer-complaints/insert")
    fun insertCustomerComplaints(@Body complaintRequest: app.model6.CustomerComplaintPostRequest): Observable<ApiResponse<app.model6.CustomerComplaintPostResult>>

    /**
     * An untyped body, answered with the orders model.
     */
    @POST("order-guest")
    fun orderGuest(@Body body: Any): Observable<ApiResponse<com.seltavel.codex.models.order.OrdersModel>>

    /**
     * Same path as getOrderReceiverInfo with a typed answer; a null orderProductToken is dropped.
     */
    @GET("order-receiver-info")
    fun orderReceiverInfoGet(@Query("orderToken") orderToken: String, @Query("customerToken") customerToken: String, @Query("orderProductToken") orderProductToken: String?): Observable<ApiResponse<com.seltavel.codex.models.OrderReceiverInfoResponse>>

    /**
     * A PUT with an untyped body.
     */
    @PUT("order-receiver-info/update")
    fun orderReceiverInfoPut(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.customer.OrderReceiverInfoPutUseCase.Response>>

    /**
     * Same answer model as orderGuest.
     */
    @POST("orders-auth")
    fun ordersAuth(@Body body: Any): Observable<ApiResponse<com.seltavel.codex.models.order.OrdersModel>>

    /**
     * Posts the confirmation body.
     */
    @POST("image-confirmation")
    fun postImageConfirmation(@Body modernRequest: model.ImageConfirmationBody): Observable<ApiResponse<app.model6.ImageConfirmationResponse>>

    /**
     * Same path as postRefundOrder, with the network package models.
     */
    @POST("order-refund")
    fun postOrderRefund(@Body body: com.seltavel.codex.models.OrderRefundRequest): Observable<ApiResponse<com.seltavel.codex.models.OrderRefundMessage>>

    /**
     * Same order-refund POST, with app.model6 models.
     */
    @POST("order-refund")
    fun postRefundOrder(@Body body: app.model6.OrderRefundRequest): Observable<ApiResponse<app.model6.OrderRefundMessage>>

    /**
     * A PUT with an untyped body on the path that updateMessage also uses.
     */
    @PUT("ar-message")
    fun putArMessage(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.videcard.VideoCardPutUseCase.Response>>

    /**
     * Same path as updateOrderDeliveryDateInfo, with other models.
     */
    @PUT("order-delivery-date-info")
    fun putOrderDeliveryDateInfo(@Body body: com.seltavel.codex.models.DeliveryRequest): Observable<ApiResponse<com.seltavel.codex.models.DeliveryResponse>>

    /**
     * A single PUT carries extraProductId in the query and the item data in the body.
     * updateExtraItem calls the same path.
     */
    @PUT("order-item-extra-item")
    fun putOrderItemExtraItem(@Query("extraProductId") extraProductId: Long, @Body body: com.seltavel.codex.models.RequestOrderItemsExtraProduct): Observable<ApiResponse<com.seltavel.codex.models.ResponseOrderItemsExtraProduct>>

    /** Activates an order item now (the order update screen's activate button). */
    @POST("activate-order")
    fun activateOrder(@Query("orderItemToken") orderItemToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<app.order2.ReserveOrderResponse>>

    /** Confirms an order item as it was prepared (the order update screen's confirm button). */
    @POST("confirm-order")
    fun confirmOrder(@Query("orderItemToken") orderItemToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<app.order2.ReserveOrderResponse>>

    /**
     * Both tokens go in the query of a POST with an empty body.
     */
    @POST("reserve-order")
    fun reserveOrder(@Query("orderItemToken") orderItemToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<app.order2.ReserveOrderResponse>>

    /**
     * Same reserve-order request, read into the network package model.
     */
    @POST("reserve-order")
    fun reserveOrderPost(@Query("orderItemToken") orderItemToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<com.seltavel.codex.models.order.ReserveOrderResponse>>

    /**
     * Same path as arSendPhonePost.
     */
    @POST("send-phone-authentication")
    fun sendPhoneAuthentication(@Body body: app.model6.ArSendPhoneRequest): Observable<ApiResponse<app.model6.ReceiverArMessageModel>>

    /**
     * Same path as arSendQrPost.
     */
    @POST("send-qr-code")
    fun sendQrCode(@Body body: app.model6.ArSendQrRequest): Observable<ApiResponse<app.model6.ReceiverArMessageModel>>

    /**
     * Same path as arSendSmsPinPost.
     */
    @POST("ar-send-sms-pin")
    fun sendSmsPin(@Body body: app.model6.ArSendSmsPinRequest): Observable<ApiResponse<app.model6.ReceiverArMessageModel>>

    /**
     * An untyped survey body.
     */
    @POST("submit-delivery-survey")
    fun submitDeliverySurvey(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase.Response>>

    /**
     * Same path and query as putOrderItemExtraItem.
     */
    @PUT("order-item-extra-item")
    fun updateExtraItem(@Query("extraProductId") extraProductId: Long, @Body body: app.model6.RequestOrderItemsExtraProduct): Observable<ApiResponse<app.model6.ResponseOrderItemsExtraProduct>>

    /**
     * A PUT with a typed body on the same path as putArMessage.
     */
    @PUT("ar-message")
    fun updateMessage(@Body body: app.upload.OrderQueryLoader.Request): Observable<ApiResponse<app.upload.OrderQueryLoader.Response>>

    /**
     * Same path as cardMessagePut, with the payload left as Any.
     */
    @PUT("order-card-info/update")
    fun updateOrderCardInfo(@Body body: Any): Observable<ApiResponse<Any>>

    /**
     * Same path as putOrderDeliveryDateInfo.
     */
    @PUT("order-delivery-date-info")
    fun updateOrderDeliveryDateInfo(@Body body: app.model6.DeliveryDateRequest): Observable<ApiResponse<app.model6.DeliveryResponse>>

    /**
     * Untyped body and untyped payload.
     */
    @PUT("order-item-customizations/update")
    fun updateOrderItemCustomizations(@Body parameters: Any): Observable<ApiResponse<Any>>

    /**
     * Same path as orderReceiverInfoPut, read into another response.
     */
    @PUT("order-receiver-info/update")
    fun updateOrderReceiverInfo(@Body body: Any): Observable<ApiResponse<api.retry.CheckoutRepository.Response>>

    /**
     * advert-products is declared twice with a query map. This one reads an AdvertProduct.
     */
    @GET("advert-products")
    fun advertProducts(@QueryMap params: Map<String, String>): Single<ApiResponse<com.rallemex.rallemex.network.model.AdvertProduct>>

    /**
     * The Observable form; productChangeDatePost calls the same path as a Single.
     */
    @PUT("change-product-date")
    fun changeProductDate(@Body body: app.model6.ProductDetailSelectionRequest): Observable<ApiResponse<app.model6.ProductSalesDetail>>

    /**
     * Same path as productAvailablePost.
     */
    @POST("check-product-available")
    fun checkProductAvailable(@Body body: app.model6.ProductDetailSelectionRequest): Observable<ApiResponse<app.model6.ProductAddToCartModel>>

    /**
     * The same advert-products map query, read as a bare product list.
     */
    @GET("advert-products")
    fun getAdvertProducts(@QueryMap params: Map<String, String>): Single<ApiResponse<List<app.model6.ProductViewModel>>>

    /**
     * Three required ints.
     */
    @GET("advert-products-by-detail")
    fun getAdvertProductsByDetail(@Query("firstProductDetailValueId") firstProductDetailValueId: Int, @Query("value") value: Int, @Query("productId") productId: Int): Single<ApiResponse<app.model6.AdvertProduct>>

    /**
     * Two required ints.
     */
    @GET("conditional-discounts")
    fun getConditionalDiscounts(@Query("productId") productId: Int, @Query("productGroupId") productGroupId: Int): Observable<ApiResponse<com.rallemex.rallemex.network.model.ConditionalDiscountsResponse>>

    /**
     * A null id is omitted, while uniqueId is always sent.
     */
    @GET("other-sellers")
    fun getOtherSellers(@Query("id") id: Int?, @Query("uniqueId") uniqueId: String): Observable<ApiResponse<app.model6.OtherSellerResponse>>

    /**
     * A null optionId or branchId is left out of the URL. productMultipleProductDetailsGet calls
     * the same path.
     */
    @GET("product-detail")
    fun getProductDetail(@Query("productLink") productLink: String, @Query("optionId") optionId: Int?, @Query("branchId") branchId: Int?): Observable<ApiResponse<app.model6.ProductDetailModel>>

    /**
     * productId is required.
     */
    @GET("product-relations")
    fun getProductRelations(@Query("productId") productId: Int): Observable<ApiResponse<app.model6.ProductRelations>>

    /**
     * Same path as getSafetyInfo.
     */
    @GET("product-safety-info")
    fun getProductSafetyInfo(@Query("productId") productId: Int): Observable<ApiResponse<com.seltavel.codex.models.ProductSafetyInfoResponse>>

    /**
     * Same path as realtimeWidgetGet, with a typed answer.
     */
    @GET("realtime-product-detail")
    fun getRealtimeProductDetail(@Query("productId") productId: Int, @Query("variantId") variantId: Int): Observable<ApiResponse<app.model6.RealtimeViewModel>>

    /**
     * Each productIds element becomes its own productIds parameter, and null elements are skipped.
     */
    @GET("realtime-product-list")
    fun getRealtimeProductList(@Query("link") link: String, @Query("productIds") productIds: List<String?>): Single<ApiResponse<app.model6.RealtimeMarketingModel>>

    /**
     * Same path as getProductSafetyInfo.
     */
    @GET("product-safety-info")
    fun getSafetyInfo(@Query("productId") productId: Int): Observable<ApiResponse<app.model6.ProductSafetyInfoResponse>>

    /**
     * The int goes out as the body query parameter.
     */
    @GET("store-conditional-discounts")
    fun getStoreConditionalDiscounts(@Query("body") body: Int): Observable<ApiResponse<com.rallemex.rallemex.network.model.ConditionalDiscountsResponse>>

    /**
     * Same POST as checkProductAvailable, with the network package models.
     */
    @POST("check-product-available")
    fun productAvailablePost(@Body body: com.seltavel.codex.models.ProductDetailSelectionRequest): Observable<ApiResponse<com.seltavel.codex.models.ProductAddToCartModel>>

    /**
     * Same path as changeProductDate, declared as a Single.
     */
    @PUT("change-product-date")
    fun productChangeDatePost(@Body body: com.seltavel.codex.models.ProductDetailSelectionRequest): Single<ApiResponse<com.seltavel.codex.models.ProductSelectionViewModel>>

    /**
     * Posts the typed stock request.
     */
    @POST("product-check-stock")
    fun productCheckStockPost(@Body body: com.seltavel.codex.models.ProductStockControlRequestModel): Observable<ApiResponse<com.seltavel.codex.models.ProductStockControlViewModel>>

    /**
     * Same path and query as getProductDetail, as a Single.
     */
    @GET("product-detail")
    fun productMultipleProductDetailsGet(@Query("productLink") productLink: String, @Query("optionId") optionId: Int?, @Query("branchId") branchId: Int?): Single<ApiResponse<com.seltavel.codex.models.AdsModel>>

    /**
     * Same path as getRealtimeProductDetail, with the payload left untyped.
     */
    @GET("realtime-product-detail")
    fun realtimeWidgetGet(@Query("productId") productId: Int, @Query("variantId") variantId: Int): Observable<ApiResponse<Any>>

    /**
     * An untyped body.
     */
    @POST("send-product-error")
    fun sendProductError(@Body body: Any): Observable<ApiResponse<app.model6.ReportResponse>>

    @HTTP(method = "DELETE", path = "reminders", hasBody = true)
    fun deleteReminders(@Body body: List<Int>): Observable<ApiResponse<app.model6.ReminderCrudResponse>>

    /**
     * Sends code. reminderOrderDetail uses the same path with a nullable body parameter instead.
     */
    @GET("reminder-order-item-detail")
    fun getReminderOrderItemDetail(@Query("code") code: String): Observable<ApiResponse<app.model6.ReminderOrderDetail>>

    /**
     * Sends pageNumber. reminderOrders sends body to the same path.
     */
    @GET("reminder-order-items")
    fun getReminderOrderItems(@Query("pageNumber") pageNumber: Int): Observable<ApiResponse<app.model6.ReminderOrdersModel>>

    /**
     * Same path as reminderProducts.
     */
    @GET("reminder-products")
    fun getReminderProducts(): Observable<ApiResponse<app.model6.ReminderProductResponseModel>>

    /**
     * Same path as remindersGet.
     */
    @GET("reminders")
    fun getReminders(): Observable<ApiResponse<app.model6.ReminderViewModel>>

    /**
     * Same path as reminderTypesGet.
     */
    @GET("reminder-types")
    fun getReminderTypes(): Observable<ApiResponse<app.model6.ReminderTypesModel>>

    /**
     * Same DELETE with a body as deleteReminders.
     */
    @HTTP(method = "DELETE", path = "reminders", hasBody = true)
    fun reminderDelete(@Body reminderIds: List<Int>): Observable<ApiResponse<com.seltavel.codex.models.ReminderDeleteResponse>>

    /**
     * A null value leaves the URL with no query.
     */
    @GET("reminder-order-item-detail")
    fun reminderOrderDetail(@Query("body") body: String?): Observable<ApiResponse<com.seltavel.codex.models.ReminderOrderDetail>>

    /**
     * The int goes out as body.
     */
    @GET("reminder-order-items")
    fun reminderOrders(@Query("body") body: Int): Observable<ApiResponse<com.seltavel.codex.models.ReminderOrdersModel>>

    /**
     * Posts the typed reminder model.
     */
    @POST("reminder")
    fun reminderPost(@Body reminderPostModel: com.seltavel.codex.models.ReminderPostModel): Observable<ApiResponse<com.seltavel.codex.models.ReminderModel>>

    /**
     * Same path as getReminderProducts.
     */
    @GET("reminder-products")
    fun reminderProducts(): Observable<ApiResponse<com.seltavel.codex.models.ReminderProductModel>>

    /**
     * The same PUT as updateReminder with the parameters in the other order. Parameter order does
     * not change the request.
     */
    @PUT("reminder/update")
    fun reminderPut(@Body reminder: Any, @Query("id") id: Int): Observable<ApiResponse<com.seltavel.codex.models.ReminderModel>>

    /**
     * Same path as getReminders.
     */
    @GET("reminders")
    fun remindersGet(): Observable<ApiResponse<com.seltavel.codex.models.ReminderViewModel>>

    /**
     * Same path as getReminderTypes.
     */
    @GET("reminder-types")
    fun reminderTypesGet(): Observable<ApiResponse<com.seltavel.codex.models.ReminderTypesModel>>

    /**
     * The id goes in the query and the reminder goes in the body.
     */
    @PUT("reminder/update")
    fun updateReminder(@Query("id") id: Int, @Body reminder: Any): Observable<ApiResponse<app.model6.ReminderCrudResponse>>

    /**
     * Same path as getAskQuestionInfo.
     */
    @GET("ask-question-info")
    fun askQuestionInfoGet(@Query("productId") productId: Int): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.cytalia.AskQuestionInfoUseCase.Result>>

    /**
     * oid and cid go in the query and the review goes in the body. updateOrderReview adds
     * reviewId.
     */
    @POST("order-review/create")
    fun createOrderReview(@Query("oid") oid: String, @Query("cid") cid: String, @Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase.Result>>

    /**
     * A DELETE carrying only the token in the query.
     */
    @DELETE("seller-question-interaction")
    fun deleteSellerQuestionInteraction(@Query("sellerQuestionIdToken") sellerQuestionIdToken: String): Observable<ApiResponse<app.model6.CustomerInteractionsResponse>>

    /**
     * Same path as askQuestionInfoGet, with another result.
     */
    @GET("ask-question-info")
    fun getAskQuestionInfo(@Query("productId") productId: Int): Observable<ApiResponse<product.detail.ProductDetailFetcher.Result>>

    /**
     * productId is required.
     */
    @GET("cyta-lia-detail")
    fun getCytaLiaDetail(@Query("productId") productId: Int): Observable<ApiResponse<app.model6.SellerQuestionsProductGetModel>>

    /**
     * Two required query values.
     */
    @GET("order-item-review")
    fun getOrderItemReview(@Query("oid") oid: String, @Query("cid") cid: String): Observable<ApiResponse<app.model6.OrderCustomerComment>>

    /**
     * Adds reviewId to the same two values.
     */
    @GET("order-item-review-by-id")
    fun getOrderItemReviewById(@Query("oid") oid: String, @Query("cid") cid: String, @Query("reviewId") reviewId: String): Observable<ApiResponse<app.model6.MyReviewsEditCommentDetailsResponse>>

    /**
     * List values repeat, e.g. ratings=5&ratings=4. A null productId, ratings, cursor, tagIds,
     * search or sortingKey is left out, while type is always sent.
     */
    @GET("product-reviews")
    fun getProductReviews(@Query("productId") productId: Int?, @Query("type") type: Int, @Query("ratings") ratings: List<Int>?, @Query("cursor") cursor: String?, @Query("tagIds") tagIds: List<String>?, @Query("search") search: String?, @Query("sortingKey") sortingKey: Int?): Observable<ApiResponse<app.model6.ReviewResponseModel>>

    /**
     * isReviewed is sent as true or false.
     */
    @GET("reviews")
    fun getReviews(@Query("isReviewed") isReviewed: Boolean, @Query("pageIndex") pageIndex: Int): Observable<ApiResponse<app.model6.MyReviewsResult>>

    /**
     * Both lists are required; an empty list adds no parameter.
     */
    @GET("review-tags")
    fun getReviewTags(@Query("id") id: Int, @Query("ratings") ratings: List<Int>, @Query("tagIds") tagIds: List<String>): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase.Response>>

    /**
     * page is required.
     */
    @GET("seller-question-messages")
    fun getSellerQuestionMessages(@Query("page") page: Int): Observable<ApiResponse<app.model6.ProductMessages>>


    /**
     * A Set query repeats per element in the set's iteration order. sortType and searchKeyword are
     * dropped when null.
     */
    @GET("seller-questions")
    fun getSellerQuestions(@Query("page") page: Int, @Query("productId") productId: Int, @Query("sortType") sortType: Int?, @Query("questionCategoryId") questionCategoryId: Set<Int>, @Query("searchKeyword") searchKeyword: String?): Observable<ApiResponse<app.model6.SellerQuestionsGetModel>>

    /**
     * A POST with the string as the body query parameter and an empty body.
     */
    @POST("like-review")
    fun likeReview(@Query("body") body: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.ReviewLikeResponseModel>>

    /**
     * Same path as postSellerQuestionInteraction, with another response.
     */
    @POST("customer-interaction")
    fun postCustomerInteraction(@Body body: Any): Observable<ApiResponse<com.seltavel.codex.models.CustomerInteractionsResponseModel>>

    /**
     * Posts the typed question model.
     */
    @POST("seller-question")
    fun postSellerQuestion(@Body networkRequest: app.model6.SellerQuestionRequestModel): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase.Result>>

    /**
     * Same customer-interaction POST, with app.model6 response types.
     */
    @POST("customer-interaction")
    fun postSellerQuestionInteraction(@Body body: Any): Observable<ApiResponse<app.model6.CustomerInteractionsResponse>>

    /**
     * An untyped body.
     */
    @POST("report-content-or-user")
    fun reportContentOrUser(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.cytalia.ReportContentOrUserUseCase.Response>>

    /**
     * The map is the body. The answer is the raw ResponseBody, which is not decoded and must be
     * closed by whoever reads it.
     */
    @POST("report-review")
    fun reportReview(@Body type: Map<String, String>): Observable<okhttp3.ResponseBody>

    /**
     * reviewId goes in the query and the issue goes in the body.
     */
    @POST("report-review-issue")
    fun reportReviewIssue(@Query("reviewId") reviewId: String, @Body body: app.model6.ReviewIssueRequest): Observable<ApiResponse<app.model6.ReviewIssueResponse>>

    /**
     * Same shape as likeReview, on the unlike path.
     */
    @POST("unlike-review")
    fun unlikeReview(@Query("body") body: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.ReviewLikeResponseModel>>

    /**
     * Same query pair as createOrderReview plus reviewId, as a PUT.
     */
    @PUT("order-review/update")
    fun updateOrderReview(@Query("oid") oid: String, @Query("cid") cid: String, @Query("reviewId") reviewId: String, @Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase.Result>>


    /**
     * No parameters.
     */
    @GET("ani-rules")
    fun aniRulesGet(): Observable<ApiResponse<com.seltavel.codex.models.AniRuleResponseModel>>

    /**
     * A POST with no body.
     */
    @POST("common-conversion-settings")
    fun commonConversionSettings(): Observable<ApiResponse<com.seltavel.codex.models.ConversionSettingsViewModel>>

    /**
     * The string goes out as body.
     */
    @GET("common-version")
    fun commonVersionGet(@Query("body") body: String): Observable<ApiResponse<app.model6.AppVersionModel>>

    /**
     * A Single answer to a typed request.
     */
    @POST("adjust-link/create")
    fun createAdjustLink(@Body body: app.model6.CreateAdjustLinkRequest): Single<ApiResponse<app.model6.CreateAdjustLinkResponse>>

    /**
     * Two required query values, with no body.
     */
    @DELETE("notifications")
    fun deleteNotifications(@Query("playerId") playerId: String, @Query("templateIdentifier") templateIdentifier: String): Observable<ApiResponse<app.model6.DeleteNotificationResponse>>

    /**
     * A DELETE with no parameters at all.
     */
    @DELETE("seller-question-notifications")
    fun deleteSellerQuestionNotifications(): Observable<ApiResponse<app.model6.SellerQuestionNotificationDelete>>

    /**
     * A Single with no parameters.
     */
    @GET("campaigns")
    fun getCampaigns(): Single<ApiResponse<com.rallemex.rallemex.network.model.CampaignsResponse>>


    /**
     * The int type goes into the query.
     */
    @GET("content-template")
    fun getContentTemplate(@Query("type") type: Int): Observable<ApiResponse<app.model6.ContentTemplate>>

    /**
     * A Single with no parameters.
     */
    @GET("customer-contract")
    fun getCustomerContract(): Single<ApiResponse<com.rallemex.data.models.CsContractResponse>>

    /**
     * No parameters.
     */
    @GET("garva-dex")
    fun getGarvaDex(): Observable<ApiResponse<com.rallemex.rallemex.network.model.GarvaDexSettingsResponse>>

    /**
     * No parameters.
     */
    @GET("general-settings")
    fun getGeneralSettings(): Observable<ApiResponse<app.model6.GeneralSettingsModel>>

    /**
     * playerId is required.
     */
    @GET("notifications")
    fun getNotifications(@Query("playerId") playerId: String): Observable<ApiResponse<app.model6.NotificationsResponse>>

    /**
     * A Single with no parameters.
     */
    @GET("partner-faq")
    fun getPartnerFaq(): Single<ApiResponse<app.model6.FaqResponse>>

    /**
     * A Single with no parameters.
     */
    @GET("partner-offers")
    fun getPartnerOffers(): Single<ApiResponse<app.model6.OffersResponse>>

    /**
     * A Single with no parameters.
     */
    @GET("resources")
    fun getResources(): Single<ApiResponse<app.model6.ResourcesViewModel>>

    /**
     * The GET side of the path that deleteSellerQuestionNotifications clears.
     */
    @GET("seller-question-notifications")
    fun getSellerQuestionNotifications(): Observable<ApiResponse<app.model6.NotificationSettings>>

    /**
     * The string goes out as body.
     */
    @GET("seo-content")
    fun getSeoContent(@Query("body") body: String): Single<ApiResponse<app.model6.SeoContentModel>>

    /**
     * The string goes out as body.
     */
    @GET("seo-deeplink")
    fun getSeoDeeplink(@Query("body") body: String): Single<ApiResponse<app.model6.SeoToDeepLinkModel>>

    /**
     * A Single with no parameters.
     */
    @GET("server-time")
    fun getServerTime(): Single<ApiResponse<app.model6.ServerTimeModel>>

    /**
     * webUrl is URL-encoded into the query.
     */
    @GET("share-win-link")
    fun getShareWinLink(@Query("productId") productId: Int, @Query("webUrl") webUrl: String): Observable<ApiResponse<com.seltavel.codex.models.ShareWinLinkResponse>>

    /**
     * The int pageType goes into the query.
     */
    @GET("story")
    fun getStory(@Query("pageType") pageType: Int): Single<ApiResponse<app.model6.Stories>>

    /**
     * A Single with no parameters.
     */
    @GET("support")
    fun getSupport(): Single<ApiResponse<app.model6.Subjects>>

    /**
     * Posts the typed contact message.
     */
    @POST("contact")
    fun postContact(@Body body: app.model6.ContactMessage): Observable<ApiResponse<app.model6.ContactMessageResponse>>

    /**
     * bin is always sent; a null orderToken is omitted.
     */
    @GET("calculate-installment")
    fun calculateInstallment(@Query("bin") bin: String, @Query("orderToken") orderToken: String?): Observable<ApiResponse<app.model6.Installment>>

    /**
     * A null externalId or nonce is omitted, while isCanceled is always sent as true or false.
     */
    @GET("check-payment")
    fun checkPayment(@Query("orderToken") orderToken: String, @Query("paymentType") paymentType: Int, @Query("externalId") externalId: String?, @Query("nonce") nonce: String?, @Query("isCanceled") isCanceled: Boolean): Observable<ApiResponse<app.model6.CheckPayment>>

    /**
     * Two required query values.
     */
    @GET("check-register-card")
    fun checkRegisterCard(@Query("orderToken") orderToken: String, @Query("externalPaymentIdentifier") externalPaymentIdentifier: String): Single<ApiResponse<app.model6.CheckRegisterCardResponse>>

    /**
     * A DELETE with only the id in the query.
     */
    @DELETE("iyzico-credit-card")
    fun deleteIyzicoCreditCard(@Query("id") id: Int): Single<ApiResponse<app.model6.CreditCardMessageResponse>>

    /**
     * orderToken is required.
     */
    @GET("external-payment-info")
    fun externalPaymentInfoGet(@Query("orderToken") orderToken: String): Observable<ApiResponse<com.seltavel.codex.models.ExternalPaymentInfo>>

    /**
     * No parameters.
     */
    @GET("banks")
    fun getBanks(): Observable<ApiResponse<app.model6.Banks>>

    /**
     * Two required tokens.
     */
    @GET("checkout-payment")
    fun getCheckoutPayment(@Query("orderToken") orderToken: String, @Query("customerToken") customerToken: String): Observable<ApiResponse<app.model6.PayInfoViewModel>>

    /**
     * Same shape as getWalletCvvRequired, on another path.
     */
    @GET("cvv-required")
    fun getCvvRequired(@Query("cardBin") cardBin: String): Single<ApiResponse<app.model6.CvvRequiredResponse>>

    /**
     * The Boolean is sent as true or false.
     */
    @GET("iyzico-credit-card")
    fun getIyzicoCreditCard(@Query("isFromPayment") isFromPayment: Boolean): Observable<ApiResponse<app.model6.SavedCreditCards>>

    /**
     * No parameters.
     */
    @GET("payment-types")
    fun getPaymentTypes(): Observable<ApiResponse<model.PaymentTypes>>

    /**
     * Same answer model as checkRegisterCard.
     */
    @GET("register-card-message")
    fun getRegisterCardMessage(): Single<ApiResponse<app.model6.CheckRegisterCardResponse>>

    /**
     * The bin string goes into the query.
     */
    @GET("wallet-cvv-required")
    fun getWalletCvvRequired(@Query("cardBin") cardBin: String): Single<ApiResponse<app.model6.CvvRequiredResponse>>

    /**
     * The int id goes into the query.
     */
    @GET("wallet-show-payment")
    fun getWalletShowPayment(@Query("id") id: Int): Observable<ApiResponse<com.seltavel.codex.models.WalletShowPayment>>

    /**
     * method is a string query value.
     */
    @GET("institutions")
    fun institutionsGet(@Query("method") method: String): Observable<ApiResponse<com.rallemex.rallemex.network.model.InstitutionResponse>>

    /**
     * Posts the typed pay request.
     */
    @POST("pay")
    fun pay(@Body payRequest: app.model6.PayRequestModel): Observable<ApiResponse<app.model6.PayResponse>>

    /**
     * Posts the typed card update.
     */
    @POST("iyzico-credit-card")
    fun postIyzicoCreditCard(@Body body: app.model6.UpdateCreditCardRequestModel): Observable<ApiResponse<app.model6.CreditCardMessageResponse>>

    /**
     * An untyped body.
     */
    @PUT("card-registration/update")
    fun updateCardRegistration(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.checkout.payment.UpdateCardRegistrationPostUseCase.Response>>

    /**
     * Posts the typed verify request.
     */
    @POST("verify-pay-sms")
    fun verifyPaySms(@Body verifyRequest: app.model6.PaySmsVerifyRequest): Observable<ApiResponse<com.seltavel.codex.models.WalletPaySmsVerifyResponse>>

    /**
     * The string goes out as body.
     */
    @GET("chat-info")
    fun getChatInfo(@Query("body") body: String): Observable<ApiResponse<app.model6.ChatInfoModel>>

    /**
     * page is required.
     */
    @GET("chat-messages")
    fun getChatMessages(@Query("page") page: Int): Observable<ApiResponse<app.model6.OrderMessages>>

    /**
     * An untyped body.
     */
    @POST("customer-message/insert")
    fun insertCustomerMessage(@Body body: Any): Observable<ApiResponse<app.model6.InsertMessageModel>>

    /**
     * An untyped body.
     */
    @POST("customer-rating/insert")
    fun insertCustomerRating(@Body body: Any): Observable<ApiResponse<app.model6.InsertRatingResponse>>

    /**
     * An untyped body.
     */
    @POST("upload-chat-files")
    fun uploadChatFiles(@Body body: Any): Observable<ApiResponse<app.model6.ChatFilesResponse>>

    @POST
    fun canvasPost(@Url url: String, @Body body: Any): Observable<ApiResponse<Any>>

    /**
     * upload-urls is declared three times. This one has an untyped body and the app.model6 answer.
     */
    @POST("upload-urls")
    fun getUploadUrls(@Body body: Any): Observable<ApiResponse<app.model6.UploadUrlsResponse>>

    /**
     * A full url in the same way, with the answer decoded straight into the Result and no
     * ApiResponse wrapper.
     */
    @POST
    fun postToUrl(@Url url: String, @Body body: Any): Observable<personalization.PersonalizationRepository.Result>

    /**
     * Same path, with typed request and response models.
     */
    @POST("upload-urls")
    fun postUploadUrls(@Body body: com.seltavel.codex.models.UploadUrlsRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.UploadUrlsResponse>>

    /**
     * A RequestBody passes through without the converter, and each headers entry becomes a request
     * header.
     */
    @PUT
    fun putArFileUpload(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: okhttp3.RequestBody): Observable<ApiResponse<Any>>

    /**
     * Same form as putArFileUpload, under another name.
     */
    @PUT
    fun putToUrl(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body requestBody: okhttp3.RequestBody): Observable<ApiResponse<Any>>

    /**
     * The answer is typed Unit, so no payload is read.
     */
    @PUT
    fun putToUrlAlternate(@Url url: String, @HeaderMap headers: Map<String, String>?, @Body file: okhttp3.RequestBody): Observable<Unit>

    /**
     * Same PUT shape, read into the upload urls model.
     */
    @PUT
    fun putToUrlWithHeaders(@Url url: String, @HeaderMap headerMap: Map<String, String>?, @Body requestBody: okhttp3.RequestBody): Observable<ApiResponse<app.model6.UploadUrlsResponse>>

    /**
     * Third declaration of upload-urls.
     */
    @POST("upload-urls")
    fun requestUploadUrls(@Body uploadUrlsRequest: Any): Observable<ApiResponse<app.model6.UploadUrlsResponse>>

    /**
     * Same path as saveMessage, with a typed response.
     */
    @POST("ar-file/save")
    fun saveArFile(@Body body: Any): Observable<ApiResponse<com.rallemex.rallemex.network.usecases.videcard.VideoCardPostUseCase.Response>>


    /**
     * Same path as saveArFile, with the payload left as Any.
     */
    @POST("ar-file/save")
    fun saveMessage(@Body uploadRequest: Any): Observable<ApiResponse<Any>>

    /**
     * PUT of a raw RequestBody to a full url.
     */
    @PUT
    fun uploadFile(@Url url: String, @Body body: okhttp3.RequestBody): Observable<ApiResponse<List<String>>>

    @Multipart
    @POST
    fun uploadMultipart(@Url url: String, @PartMap map: Map<String, @JvmSuppressWildcards okhttp3.RequestBody>, @Part partFile: okhttp3.MultipartBody.Part): Observable<ApiResponse<app.model6.ValleTixUploadResponse>>

    /**
     * Same path as addWalletBalance, with the network package models.
     */
    @POST("balance-to-wallet/add")
    fun addBalanceToWallet(@Body addBalanceRequest: com.seltavel.codex.models.WalletAddBalanceRequest): Observable<ApiResponse<com.seltavel.codex.models.WalletAddBalanceResponse>>

    /**
     * Same POST as addBalanceToWallet, with app.model6 models.
     */
    @POST("balance-to-wallet/add")
    fun addWalletBalance(@Body balanceRequest: app.model6.BalanceRequest): Observable<ApiResponse<app.model6.BalanceResponse>>

    /**
     * Three required ints.
     */
    @GET("calculate-credits")
    fun calculateCredits(@Query("type") type: Int, @Query("amount") amount: Int, @Query("monthCount") monthCount: Int): Observable<ApiResponse<app.model6.CreditCalculateResponse>>

    /**
     * orderToken is required.
     */
    @GET("check-add-balance")
    fun checkAddBalance(@Query("orderToken") orderToken: String): Observable<ApiResponse<app.model6.BalanceCheckResponse>>

    /**
     * Posts the create request.
     */
    @POST("wallet/create")
    fun createWallet(@Body isContractChecked: app.model6.CreateRequest): Observable<ApiResponse<com.rallemex.rallemex.network.model.WalletCreateResponse>>

    /**
     * Posts the SMS verify request.
     */
    @POST("wallet-verify/create")
    fun createWalletVerify(@Body body: app.model6.SmsVerifyRequest): Observable<ApiResponse<app.model6.SmsVerifyResponse>>

    /**
     * No parameters.
     */
    @GET("credits-faq")
    fun getCreditsFaq(): Observable<ApiResponse<app.model6.FaqResponse>>

    /**
     * A null accountId is omitted.
     */
    @GET("credits-header")
    fun getCreditsHeader(@Query("accountId") accountId: Int?): Observable<ApiResponse<app.model6.CreditHeaderResponse>>

    /**
     * No parameters.
     */
    @GET("loyalty-info")
    fun getLoyaltyInfo(): Observable<ApiResponse<app.model6.LoyaltyInfoResponse>>

    /**
     * A null transactionType is omitted, while listType and page are always sent.
     */
    @GET("loyalty-transactions")
    fun getLoyaltyTransactions(@Query("listType") listType: Int, @Query("transactionType") transactionType: Int?, @Query("page") page: Int): Observable<ApiResponse<app.model6.LoyaltyTransactionsResponse>>

    /**
     * No parameters.
     */
    @GET("wallet")
    fun getWallet(): Observable<ApiResponse<com.rallemex.rallemex.network.model.WalletResponse>>

    /**
     * page is required.
     */
    @GET("wallet-transactions")
    fun getWalletTransactions(@Query("page") page: Int): Observable<ApiResponse<app.model6.TransactionsResponse>>

    /**
     * No parameters.
     */
    @GET("with-draw")
    fun GetWithDraw(): Observable<ApiResponse<app.model6.WithdrawResponse>>

    /**
     * Uses the same request model as postWithdraw.
     */
    @POST("withdraw-details")
    fun getWithdrawDetails(@Body body: app.model6.WithDrawRequest): Observable<ApiResponse<app.model6.WithDrawDetailsResponse>>

    /**
     * Same body type as getWithdrawDetails, on the withdraw path.
     */
    @POST("withdraw")
    fun postWithdraw(@Body body: app.model6.WithDrawRequest): Observable<ApiResponse<app.model6.PostWithdrawResponse>>

    /**
     * A POST with both values in the query and an empty body.
     */
    @POST("use-loyalty")
    fun useLoyalty(@Query("orderToken") orderToken: String, @Query("usePoints") usePoints: Boolean): Observable<ApiResponse<app.model6.UseLoyaltyResponse>>

    /**
     * price travels as a string, alongside two required ints.
     */
    @GET("wallet-gift-banner")
    fun walletGiftBannerGet(@Query("price") price: String, @Query("productCategoryId") productCategoryId: Int, @Query("productBranchId") productBranchId: Int): Observable<ApiResponse<com.rallemex.rallemex.network.model.WalletGiftBanner>>
}
