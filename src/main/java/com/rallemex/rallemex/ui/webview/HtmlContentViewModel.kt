/*
 * Fetches refund information through a use case and exposes it as web content: loadRefundInfo,
 * which onAction code 1 also calls, wraps the returned title and description into a WebContent for
 * content.
 */
package com.rallemex.rallemex.ui.webview

import com.rallemex.rallemex.network.usecases.contents.ContentRefundInfoGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import androidx.lifecycle.MutableLiveData as MutableLiveValue

class HtmlContentViewModel(
    private val refundInfoGetUseCase: ContentRefundInfoGetUseCase
) : CSViewModel() {
    /**
     * Refund info always builds this with isUrl false and its description as content.
     */
    data class WebContent(
        val title: String?,
        val content: String,
        val isUrl: Boolean

    )

    private val contentSource = MutableLiveValue<WebContent>()
    val content = contentSource.toSingleEvent()

    fun loadRefundInfo() {
        attach(refundInfoGetUseCase.execute(Unit) { model ->
            contentSource.setThreadingValue(WebContent(model.title, model.description, false))
        })
    }

    fun onAction(action: Int) {
        if (action == 1) {
            loadRefundInfo()
        }
    }
}
