/*
 * Exposes two one-shot results to the screen: page content fetched for a URL, and a deep-link
 * mapping for a web link. Each load passes the use case's disposable to attach and writes the
 * outcome into a private holder. Observers read that outcome only through the matching
 * single-event stream.
 */
package com.rallemex.rallemex.survey

import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.rallemex.network.usecases.contents.SeoContentUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.DeepLinkModel
import app.model6.SeoContentModel

import unnamed.LiveDataHolder

class SurveyViewModel(
    private val seoContentUseCase: SeoContentUseCase,
    private val seoToDeepLinkUseCase: SeoToDeepLinkUseCase
) : CSViewModel() {

    private val contentResult = LiveDataHolder<SeoContentModel?>()
    val contentEvent = contentResult.toSingleEvent()

    private val deepLinkResult = LiveDataHolder<DeepLinkModel?>()
    val deepLinkEvent = deepLinkResult.toSingleEvent()

    fun loadContent(url: String) {
        attach(seoContentUseCase.execute(url, contentResult::setThreadingValue))
    }

    fun loadDeepLink(webLink: String) {
        // The stored DeepLinkModel keeps the caller's webLink next to the fields the use case
        // returns, so observers get the original link without tracking it themselves.
        attach(seoToDeepLinkUseCase.execute(webLink) { model ->
            deepLinkResult.setValue(
                DeepLinkModel(
                    webLink = webLink,
                    appLink = model.appUrl,
                    shouldOpenBrowser = model.shouldOpenBrowser,
                    originalLink = model.originalLink
                )
            )
        })
    }
}
