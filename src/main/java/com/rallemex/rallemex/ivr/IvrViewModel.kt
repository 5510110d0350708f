package com.rallemex.rallemex.ivr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import livedata.DistinctLiveData
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.base2.DisposableViewModel

class IvrViewModel constructor(
    appBehaviour: AppBehaviour,
    val seoToDeepLinkUseCase: SeoToDeepLinkUseCase
) : DisposableViewModel() {

    val settingsSource: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Observers receive a value only when it differs from the last one.
     */
    val settings: DistinctLiveData<Any?> = settingsSource.distinctUntilChanged()

    private val threadingSource: MutableLiveData<Int?> = MutableLiveData()
    val threadingValue: DistinctLiveData<Int?> = threadingSource.distinctUntilChanged()

    private val loadUrlSource: MutableLiveData<String> = MutableLiveData()
    val loadUrl: LiveData<String> = loadUrlSource

    private val externalUrlSource: MutableLiveData<String> = MutableLiveData()
    val externalUrl: LiveData<String> = externalUrlSource

    /**
     * A link tapped in the chat: a link the shop maps to an app link (or to the browser) leaves
     * the web view through externalUrl; any other link loads in the web view.
     */
    fun handleUrl(url: String) {
        seoToDeepLinkUseCase.execute(url) { model ->
            when {
                model.shouldOpenBrowser -> externalUrlSource.value = model.effectiveLink ?: url
                model.appUrl.isNotEmpty() -> externalUrlSource.value = model.appUrl
                else -> loadUrlSource.value = url
            }
        }.also(::trackDisposable)
    }

    init {

        // Settings without ivrAnimationDelay give a delay of 0.
        appBehaviour.generalSettings.map {
            it.ivrAnimationDelay ?: 0
        }.subscribe(threadingSource::setThreadingValue).also(::trackDisposable)

        // The chat page is the settings' IVR assistant address; the screen's link only carries its cookies.
        appBehaviour.generalSettings.map {
            it.settings.ivrAssistantDomainUrl
        }.subscribe(loadUrlSource::setThreadingValue).also(::trackDisposable)
    }
}
