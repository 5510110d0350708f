/*
 * Resolves a possibly null URL into a SeoToDeepLinkModel through SeoToDeepLinkUseCase and
 * publishes the result on deepLinkLiveData. resolveDeepLink starts the use case, its callback
 * writes into deepLinkResultHolder, and the returned value is handed to attach from CSViewModel.
 */
package com.rallemex.rallemex.ui.support

import app.model6.SeoToDeepLinkModel
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

import unnamed.LiveDataHolder
import androidx.lifecycle.MutableLiveData as ResultLiveDataHolder

class SupportDetailViewModel(
    private val deepLink: SeoToDeepLinkUseCase
) : CSViewModel() {

    private val deepLinkEventHolder = LiveDataHolder<String>()
    private val deepLinkResultHolder = ResultLiveDataHolder<SeoToDeepLinkModel>()

    private val deepLinkEvent = deepLinkEventHolder.toSingleEvent()
    val deepLinkLiveData = deepLinkResultHolder.toLiveData()

    fun resolveDeepLink(url: String?) {
        // A null url becomes an empty string, so the use case always receives a non-null argument.
        val safeUrl = url ?: ""
        attach(
            deepLink.execute(safeUrl) { link ->
                deepLinkResultHolder.setThreadingValue(link)
            }
        )
    }
}
