/*
 * Registers a web-to-app campaign coupon for this device. When the query string marks a web-to-app
 * campaign, the device id and creative value are joined into one key, which is encrypted and sent
 * to the coupon API as a token. The response is unwrapped to its data. The chain does the parsing,
 * encryption and network call on the io scheduler and delivers on the main thread.
 * CampaignLoadingTransformer starts the loading indicator on subscribe.
 */
package app.coupons

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CouponDeviceRequest
import app.model6.CouponDeviceResponse
import app.ui.EncryptionUtils
import app.util3.CommonUtils
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CampaignUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CampaignUseCase.Request, CouponDeviceResponse>() {
    data class Request(val deviceId:String,val queries: String)


    override fun buildUseCaseObservable(request: Request): Observable<CouponDeviceResponse> {
        return Observable.create<String> { emitter ->
            emitWebToAppCampaign(request, emitter)
        }
            .flatMap { encryptedKey: String ->
                buildEncryptedKeyMap(encryptedKey)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(CampaignLoadingTransformer(
                apiHandler = apiHandler,
                type = LoadingState.Type.MAIN
            ))
    }

    private fun emitWebToAppCampaign(
        request: Request,
        emitter: ObservableEmitter<String>
    ) {
        val queriesMap = CommonUtils.parseQueryParams(request.queries)

        // Any other campaign value, or none at all, emits nothing and just completes, so no API
        // call is made and subscribers get an empty stream.
        if (queriesMap["adj_campaign"] == "webtoapp") {
            // ilk parametre 'WEBTOAPP', ikincisi cihaz id, üçüncüsü adj_creative değeri
            val rawKey = listOf(
                "WEBTOAPP",
                request.deviceId,
                queriesMap["adj_creative"]
            ).joinToString(separator = "@@@")

            val encryptedKey = EncryptionUtils.encrypt(
                "ENCRYPTION_KEY_PLACEHOLDER", rawKey
            )

            emitter.onNext(encryptedKey)
        }

        // Completes after at most one key, so flatMap makes at most one coupon request.
        emitter.onComplete()
    }

    fun buildEncryptedKeyMap(encryptedKey: String): Observable<CouponDeviceResponse> {
        val request = CouponDeviceRequest(
            token = encryptedKey
        )

        // Only the data field of the API response reaches subscribers.
        return csApi.addDeviceCoupon(request)
            .map { response ->
                response.data
            }
    }





    // Shows the loading state on subscribe and hides it on next, error or completion
    class CampaignLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CouponDeviceResponse, CouponDeviceResponse> {

        override fun apply(upstream: Observable<CouponDeviceResponse>): ObservableSource<CouponDeviceResponse> {
            return upstream
                .doOnSubscribe { showLoading() }
                .doOnNext { hideLoading() }
                .doOnError { hideLoading() }
                .doOnComplete { hideLoading() }
        }

        private fun showLoading() {
            apiHandler.emitLoadingStarted(type = type)
        }

        private fun hideLoading() {
            apiHandler.emitLoadingFinished(type = type)
        }
    }
}
