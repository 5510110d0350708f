/*
 * Turns a device id and a raw query string into at most one coupon registration call. The query
 * string is parsed, and only when its campaign parameter equals the expected campaign name is a
 * token built from the device id and creative parameter, encrypted and sent to addDeviceCoupon,
 * whose reply is unwrapped by apiResult. Otherwise the stream completes empty without any network
 * call. Work runs on the io scheduler, results arrive on the main thread, and observableLoader
 * ties the call to the main loading state.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.util.EncryptionUtilities
import app.model6.CouponDeviceRequest
import app.model6.CouponDeviceResponse
import com.seltavel.util.parseQueryString
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import usecase.BaseUseCase

class DeviceCouponPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : BaseUseCase<DeviceCouponPostUseCase.Request, CouponDeviceResponse>() {

    override fun execute(request: Request): Observable<CouponDeviceResponse> {
        return Observable
            .create<String> { emitter ->
                val queries = parseQueryString(request.queries)
                if (queries[QUERY_CAMPAIGN_NAME] == EXPECTED_CAMPAIGN_NAME) {
                    // Pieces are joined with "@@@" separators, e.g. deviceId "d1" and creative
                    // "c9" give "WEBTOAPP@@@d1@@@c9" before encryption.
                    val token = "WEBTOAPP@@@${request.deviceId}@@@${queries[QUERY_CAMPAIGN_ID]}"
                    emitter.onNext(EncryptionUtilities.encrypt("ENCRYPTION_KEY_PLACEHOLDER", token))
                }
                // Completion is signalled in both branches, so a non-matching query yields an
                // empty stream and concatMap never calls the API; without it subscribers would
                // never finish.
                emitter.onComplete()
            }.concatMap { key ->
                csApi.addDeviceCoupon(CouponDeviceRequest(key)).map(apiResult())
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))

    }

    data class Request(
        val deviceId: String,
        val queries: String
    )

    companion object {
        private const val QUERY_CAMPAIGN_NAME = "adj_campaign"
        private const val QUERY_CAMPAIGN_ID = "adj_creative"
        private const val EXPECTED_CAMPAIGN_NAME = "webtoapp"
    }
}
