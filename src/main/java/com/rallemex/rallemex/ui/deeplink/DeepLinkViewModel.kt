/*
 * Turns an SEO slug into a deep link for the screen to follow. requestDeepLink() calls the use
 * case, and when the answer has a location, it first resets the cart helper and fills in region
 * and address data. It then publishes a DeepLinkModel through deepLink, which is built with
 * toSingleEvent().
 */
package com.rallemex.rallemex.ui.deeplink

import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.DeepLinkModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CartUtils
import unnamed.LiveDataHolder

class DeepLinkViewModel(private val seoToDeepLinkUseCase: SeoToDeepLinkUseCase) : CSViewModel() {

    private val deepLinkSource = LiveDataHolder<DeepLinkModel>()
    val deepLink: LiveData<DeepLinkModel> = deepLinkSource.toSingleEvent()

    fun requestDeepLink(slug: String) {
        // The request runs on Schedulers.io(), and results are handled on the main thread. When an
        // error occurs it is only recorded, and deepLink gets no value.
        val disposable = seoToDeepLinkUseCase.execute(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ model ->
                    model.location?.let {
                        // reset() is called before the new region list and address are set, and
                        // the selected index goes back to 0.
                        CartUtils.reset()
                        CartUtils.setRegionList(it.regionList)
                        CartUtils.setAddress(it.address)
                        CartUtils.setSelectedAddress(it.address)
                        CartUtils.setSelectedIndex(0)
                    }
                    // The slug passed in, not a value from the response, is kept in the model;
                    // this step runs whether or not a location came back.
                    val deepLinkModel = DeepLinkModel(slug, model.appUrl, model.shouldOpenBrowser, model.originalLink)
                    deepLinkSource.setThreadingValue(deepLinkModel)
                }, { e ->
                    Firebase.crashlytics.recordException(e)
                })
        // The subscription is handed to attach(), as with every request in these view models.
        attach(disposable)
    }
}
