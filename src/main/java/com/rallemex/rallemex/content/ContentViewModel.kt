/*
 * Fetches SEO content for a link through a use case and exposes it as read-only live data. The
 * returned request handle is attached to the view model.
 */
package com.rallemex.rallemex.content

import com.rallemex.rallemex.network.usecases.contents.SeoContentUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.SeoContentModel
import unnamed.LiveDataHolder

class ContentViewModel(private val seoUseCase: SeoContentUseCase): CSViewModel() {

    private val mutableContent = LiveDataHolder<SeoContentModel>()
    val content = mutableContent.toLiveData()

    fun loadContent(link: String) {
        // An empty link sends no request and leaves the current content unchanged.
        if (link.isNotEmpty()) {
            attach(seoUseCase.execute(link) { mutableContent.setThreadingValue(it) })
        }
    }
}
