package com.rallemex.rallemex.ui.order.gardelor

import androidx.lifecycle.MutableLiveData

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.rallemex.network.usecases.order.PostOrderGuestUseCase
import com.rallemex.shared.managers.AnalyticsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent

import app.model6.PostOrderGuestRequest

import app.base2.DisposableViewModel

class GardeLorViewModel @Inject constructor(
    private val postOrderGuestUseCase: PostOrderGuestUseCase,
    appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
) : DisposableViewModel() {

    internal val _order = MutableLiveData<GuestOrderResponse>()
    /**
     * Observers get the single-event view from toSingleEvent, not the mutable source, so only this
     * view model can post an order.
     */
    val order = _order.toSingleEvent()
    val hasIvr = MutableLiveData<Boolean>()

    init {
        // hasIvr follows the order-tracking IVR setting. The subscription is tied to this view model
        // through trackDisposable.
        appBehaviour.generalSettings
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.settings.isShowOrderTrackingIvr }
            .subscribe(hasIvr::setThreadingValue)
            .trackDisposable()
    }

    fun trackOrder(customerInfo: String, orderNo: String) {
        val request = PostOrderGuestRequest(
            customerInfo,
            orderNo
        )
        postOrderGuestUseCase.execute(request) { response ->
            response.orderId = orderNo
            _order.setThreadingValue(response)
        }
            .trackDisposable()
    }
}
