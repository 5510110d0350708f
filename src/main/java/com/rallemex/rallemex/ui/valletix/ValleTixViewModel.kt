/*
 * Drives a complaint form for an order product. It loads existing complaint data, uploads pictures
 * one at a time and submits the form with a picture list. ViewModelState holds the order id that
 * both upload and submit send, so that id has to be set before either is called. Each call returns
 * the Disposable from attach, and results land in private holders exposed as plain data or
 * one-shot events.
 */
package com.rallemex.rallemex.ui.valletix

import com.rallemex.rallemex.network.usecases.valletix.ComplaintGetUseCase
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintPostUseCase
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintUploadUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import app.model6.ValleTixUploadResponse

import androidx.lifecycle.SavedStateHandle
import io.reactivex.disposables.Disposable

import okhttp3.MultipartBody
import java.io.File

import app.model6.ImageUploadDetail
import unnamed.LiveDataHolder
import app.valletix.flow.OnRemoveImage
import app.valletix.flow.RefundMarker

class ValleTixViewModel(
    private val postUseCase: CustomerComplaintPostUseCase,
    private val getUseCase: ComplaintGetUseCase,
    private val uploadUseCase: CustomerComplaintUploadUseCase,
    val savedStateHandle: SavedStateHandle
) : CSViewModel() {

    /**
     * These are mutable fields set by the screen, and orderId stays 0 until it is assigned.
     */
    val state = ViewModelState()

    private val dataLiveData: LiveDataHolder<Any?> = LiveDataHolder()
    val data = dataLiveData.toLiveData()

    private val uploadResponsesLiveData: LiveDataHolder<List<ValleTixUploadResponse>?> = LiveDataHolder()
    val uploadResponsesEvent = uploadResponsesLiveData.toSingleEvent()

    private val messageLiveData: LiveDataHolder<String?> = LiveDataHolder()
    val messageEvent = messageLiveData.toSingleEvent()

    fun loadComplaint(orderProductToken: String): Disposable = attach(
        getUseCase.execute(ComplaintGetUseCase.Request(orderProductToken)) { response ->
            dataLiveData.setThreadingValue(response.data)
        }
    )

    fun submitComplaint(
        fullName: String,
        message: String,
        phoneNumber: String,
        pictures: List<String>?
    ): Disposable = attach(
        postUseCase.execute(
            CustomerComplaintPostUseCase.Request(
                orderProductId = state.orderId,
                fullName = fullName,
                message = message,
                phoneNumber = phoneNumber,
                list = pictures
            )
        ) { response ->
            response?.let { messageLiveData.setThreadingValue(it.message) }
        }
    )

    fun uploadImage(
        file: File,
        upload: ImageUploadDetail,
        filePart: MultipartBody.Part
    ): Disposable = attach(
        uploadUseCase.execute(CustomerComplaintUploadUseCase.Request(file, upload, state.orderId, filePart)) { response ->
            response?.let { uploadResponsesLiveData.setThreadingValue(listOf(it)) }
        }
    )

    /** A removed picture leaves the list of uploaded pictures that the form sends. */
    fun onAction(action: RefundMarker) {
        if (action is OnRemoveImage) {
            // The held list, or an empty one if none is set, is copied without the first element
            // equal to the item. For example, removing a from [a, b, a] leaves [b, a].
            uploadResponsesLiveData.setThreadingValue(uploadResponsesLiveData.value.orEmpty() - action.item)
        }
    }

    data class ViewModelState(
        var orderId: Int = 0,
        var maxImageSize: Int = 0,
        var succesState: Boolean = false
    )
}
