/*
 * Turns an Instagram redirect URL into a token request. handleRedirectUrl takes the code query
 * parameter and passes it to fetchToken, whose use-case callback publishes the token as a one-shot
 * event.
 */
package com.rallemex.rallemex.ui.gallery.page

import android.net.Uri

import com.rallemex.rallemex.network.usecases.customer.GetInstagramTokenUseCase
import com.rallemex.corev2.extension.safeCatching
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

import unnamed.LiveDataHolder

class InstagramLoginViewModel(
    private val tokenUseCase: GetInstagramTokenUseCase
) : CSViewModel() {

    private val tokenLiveData = LiveDataHolder<String>()
    val tokenEvent = tokenLiveData.toSingleEvent()

    fun fetchToken(code: String) {
        attach(
            tokenUseCase.execute(GetInstagramTokenUseCase.Request(code = code)) {
                // Only the token field of the response is published, and fetchToken is the only
                // writer of this private holder.
                tokenLiveData.setValue(it.token)
            }
        )
    }

    // A missing "code" query parameter is sent as an empty string
    fun handleRedirectUrl(url: String) {
        safeCatching {
            fetchToken(code = Uri.parse(url).getQueryParameter("code").orEmpty())
        }
    }
}
