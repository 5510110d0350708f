/*
 * Backs an image confirmation screen. It loads one confirmation record by decoded order number and
 * token and exposes it as observable state. It posts an approve or reject decision, whose result
 * string arrives as a one-shot event, and it tracks an expiry countdown. Each request goes through
 * attach, and each use-case callback writes into a private holder through setThreadingValue.
 */
package com.rallemex.rallemex.ui.imageconfirmation

import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationGetUseCase
import com.rallemex.rallemex.network.usecases.imageconfirmation.ImageConfirmationPostUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ImageConfirmationModel

import app.alerter.CountdownLiveData
import unnamed.LiveDataHolder
import unnamed.Timestamp

class ImageConfirmationViewModel(
    private val getUseCase: ImageConfirmationGetUseCase,
    private val postUseCase: ImageConfirmationPostUseCase
) : CSViewModel() {

    private val detailLiveData: LiveDataHolder<ImageConfirmationModel?> = LiveDataHolder()
    val detail = detailLiveData.toLiveData()

    private val postLiveData: LiveDataHolder<String?> = LiveDataHolder()
    val postResult = postLiveData.toSingleEvent()

    private val expiryHolder = CountdownLiveData(null)
    val expiryLiveData = expiryHolder.toLiveData()
    /**
     * expiryLiveData and expiryTime both read the same countdown holder, so both follow setExpiry.
     */
    val expiryTime = expiryHolder.remaining()

    fun fetchDetail(orderNumberDecode: String, token: String) {
        attach(
            getUseCase.execute(ImageConfirmationGetUseCase.Request(orderNumberDecode, token)) { response ->
                detailLiveData.setThreadingValue(response)
            }
        )
    }

    fun setExpiry(secondsFromNow: Long) {
        // Seconds are turned into an absolute end time in epoch milliseconds: 90 seconds at a
        // clock of 1,000,000 ms gives 1,090,000 ms.
        expiryHolder.setEndTime(Timestamp.fromEpochMillis(System.currentTimeMillis() + secondsFromNow * 1_000L))
    }

    fun postConfirmation(
        id: String,
        isApprove: Boolean,
        isCargo: Boolean,
        comment: String? = null,
        rejectionId: Int? = null
    ) {
        attach(
            postUseCase.execute(ImageConfirmationPostUseCase.Request(id, isApprove, isCargo, comment, rejectionId)) { result ->
                postLiveData.setThreadingValue(result)
            }
        )
    }
}
