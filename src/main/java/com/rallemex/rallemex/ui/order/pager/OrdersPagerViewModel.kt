/*
 * Publishes whether order tracking IVR is shown, copying the flag from each general settings
 * emission into the pages LiveData for observers.
 */
package com.rallemex.rallemex.ui.order.pager

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel

class OrdersPagerViewModel(appBehaviour: AppBehaviour) : CSViewModel() {
    private val ivrTrackingHolder = MutableLiveData<Boolean>()
    val pages = ivrTrackingHolder.toLiveData()

    init {
        attach(
            appBehaviour
                .generalSettings
                .subscribe { generalSettings ->
                    ivrTrackingHolder.postValue(generalSettings.settings.isShowOrderTrackingIvr)
                }
        )
    }
}
