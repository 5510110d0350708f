/*
 * Sends an order's updated receiver details to the API and delivers the mapped result on the main
 * thread. The call goes through csApi, is retried by retryTransformer, runs on the IO scheduler,
 * and is mapped by ResponseMapper. apiHandler reports loading start and finish around each
 * subscription and receives any error. Request carries the order tokens plus a nested
 * ReceiverInfo, and Response returns the confirmation fields.
 */
package api.retry

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ProductAddToCartModel
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.apihandler.retryTransformer

/**
 * Sipariş alıcı bilgilerini güncelleme isteğini yürütür.
 */
class CheckoutRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CheckoutRepository.Request, CheckoutRepository.Response>() {

    /**
     * Sipariş bilgilerini günceller
     */
    override fun execute(request: Request): Observable<Response> {
        // doOnError sits after observeOn, so error handling runs on the main thread. doOnTerminate
        // does not fire when the subscriber disposes early, so doOnDispose also ends the MAIN
        // loading state.
        return csApi.updateOrderReceiverInfo(request)
            .compose(retryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it, customErrorMessageType = ErrorType.ALERT_FAILED) }
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }

    /**
     * API request/response modelleri
     */
    data class Request(
        @Json(name = "orderReceiverInfo") val orderReceiverInfo: ReceiverInfo,
        @Json(name = "orderToken") val orderToken: String,
        @Json(name = "token") val token: String,
        @Json(name = "orderProductToken") val orderProductToken: String
    )

    /**
     * The city, district and region IDs accept null but have no default, so callers must pass
     * them. The two delivery-time fields default to null and can be left out.
     */
    data class ReceiverInfo(
        @Json(name = "receiverName") val receiverName: String,
        @Json(name = "phone") val phone: String,
        @Json(name = "sendingPlaceValue") val sendingPlaceValue: String,
        @Json(name = "address") val address: String,
        @Json(name = "cityId") val cityId: Int?,
        @Json(name = "districtId") val districtId: Int?,
        @Json(name = "regionId") val regionId: Int?,
        @Json(name = "deliveryTime") val deliveryTime: String? = null,
        @Json(name = "deliveryTimeId") val deliveryTimeId: Int? = null
    )

    /**
     * Only productAvailable may be null; the three string fields are non-null by type.
     */
    data class Response(
        @Json(name = "successMessage") val successMessage: String,
        @Json(name = "address") val address: String,
        @Json(name = "locationName") val locationName: String,
        @Json(name = "productAvailable") val productAvailable: ProductAddToCartModel?
    )
}
