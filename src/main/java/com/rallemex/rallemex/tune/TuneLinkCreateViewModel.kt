/*
 * Holds the offers list and the result of creating an adjust link as observable LiveData. Offers
 * start loading when the ViewModel is built and can be reloaded on demand. A link request sends
 * one offer id and one URL together.
 */
package com.rallemex.rallemex.tune

import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase
import com.rallemex.rallemex.network.usecases.tune.OffersUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.CreateAdjustLinkResponse
import app.model6.OffersResponse

import java.util.Optional

import unnamed.LiveDataHolder

class TuneLinkCreateViewModel(
    private val offersUseCase: OffersUseCase,
    private val createAdjustLinkUseCase: CreateAdjustLinkUseCase
) : CSViewModel() {

    private val offersResult = LiveDataHolder<OffersResponse?>()
    val offers = offersResult.toLiveData()

    private val adjustLinkResult = LiveDataHolder<Optional<CreateAdjustLinkResponse>?>()
    val adjustLink = adjustLinkResult.toLiveData()

    init {
        loadOffers()
    }

    fun loadOffers() {
        attach(offersUseCase.execute(Unit, offersResult::setThreadingValue))
    }

    fun createAdjustLink(offerId: Int, url: String) {
        attach(
            createAdjustLinkUseCase.execute(
                CreateAdjustLinkUseCase.Request(offerId, url),
                adjustLinkResult::setThreadingValue
            )
        )
    }

    fun clearAdjustLink() {
        // Posts an empty Optional rather than null. Observers then get a present value meaning "no
        // link", which differs from the null seen before any request was made.
        adjustLinkResult.setThreadingValue(Optional.ofNullable<CreateAdjustLinkResponse>(null))
    }
}
