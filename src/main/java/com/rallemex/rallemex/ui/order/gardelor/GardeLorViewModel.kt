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
import livedata.toSingleLiveEvent

import app.model6.PostOrderGuestRequest

import viewmodel.BaseViewModel

class GardeLorViewModel @Inject constructor(
    private val postOrderGuestUseCase: PostOrderGuestUseCase,
    appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    private val _order = MutableLiveData<GuestOrderResponse>()
    /**
     * Observers get the event wrapper from toSingleLiveEvent, not the mutable source, so only this
     * view model can post an order.
     */
    val order = _order.toSingleLiveEvent()
    val hasIvr = MutableLiveData<Boolean>()

    init {
        // hasIvr follows the isEmailVerificationActive setting. The subscription is tied to this
        // view model through autoDispose.
        appBehaviour.getGeneralSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.isEmailVerificationActive }
            .subscribe(hasIvr::setThreadingValue)
            .autoDispose()
    }

    fun trackOrder(customerInfo: String, orderNo: String) {
        val request = PostOrderGuestRequest(
            customerInfo,
            orderNo
        )
        postOrderGuestUseCase.executeGuestOrder(request) { response ->
            response.setOrderNo(orderNo)
            _order.setThreadingValue(response)
        }
            .autoDispose()
    }
}
