/*
 * Backs a customer support chat screen by running chat-info, message, rating, file-name and
 * image-upload use cases and publishing each result as a one-time event. All calls share the
 * mutable viewState. updateOrderInfo supplies the order token that fetchChatInfo and uploadFiles
 * send. Chat info and message replies then fill in the agent, client and chat ids that later
 * sendMessage calls reuse. Each use case call is passed to attach, and its callback updates
 * viewState before it emits the event.
 */
package com.rallemex.rallemex.cytalia.v2

import com.rallemex.rallemex.network.usecases.dalvevo.CustomerChatInfoUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertMessageUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadFilesNamesUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ChatFilesResponse
import com.seltavel.codex.models.ChatInfoModel
import com.seltavel.codex.models.InsertMessageModel
import com.seltavel.codex.models.SettingsModel
import java.io.File
import unnamed.LiveDataHolder
import unnamed.getFormat

class DalveVoViewModel(
    private val chatInfoUseCase: CustomerChatInfoUseCase,
    private val insertMessageUseCase: CustomerInsertMessageUseCase,
    private val insertRatingUseCase: CustomerInsertRatingUseCase,
    private val uploadFilesNamesUseCase: CustomerUploadFilesNamesUseCase,
    private val uploadImageUseCase: CustomerUploadImageUseCase
) : CSViewModel() {

    var inProgress: Boolean = false

    private val chatInfoLiveData = LiveDataHolder<ChatInfoModel>()
    val chatInfoEvent = chatInfoLiveData.toSingleEvent()

    private val messageLiveData = LiveDataHolder<InsertMessageModel>()
    val messageEvent = messageLiveData.toSingleEvent()

    private val ratingLiveData = LiveDataHolder<String>()
    val ratingEvent = ratingLiveData.toSingleEvent()

    private val filesLiveData = LiveDataHolder<ChatFilesResponse>()
    val filesEvent = filesLiveData.toSingleEvent()

    /**
     * Set after a message is sent, or when uploadFiles stops early; in both cases it reports
     * whether some selected files were not sent.
     */
    private val flagLiveData = LiveDataHolder<Boolean>(false)
    val flagEvent = flagLiveData.toSingleEvent()

    /**
     * Carries the loading state set by setLoading, which only fetchChatInfo uses.
     */
    private val nullableLiveData = LiveDataHolder<Boolean?>(false)
    val nullableEvent = nullableLiveData.toSingleEvent()

    /**
     * Shared, mutable request context; a field that was never filled falls back to null, or to an
     * empty string where a use case needs a non-null value.
     */
    val viewState = DalveVoViewState()

    data class DalveVoViewState(
        var sourceType: Int? = null,
        var hasRating: Boolean? = null,
        var orderToken: String? = null,
        var agentId: Int? = null,
        var clientId: Int? = null,
        var chatId: String? = null,
        var menuVisibility: Boolean = false,
        var settings: SettingsModel? = null
    )

    fun uploadFiles(fileList: List<File>) {
        val filteredList = filterImages(fileList)
        if (filteredList.isEmpty())
            // With no images left, nothing is uploaded; the flag is true only if non-image files
            // were dropped, e.g. [a.pdf] gives true and [] gives false.
            return flagLiveData.setValue(fileList.size != filteredList.size)
        // Only the last path segment is sent, so "/x/y/a.jpg" becomes "a.jpg"; the same split is
        // used below to match the server's names back to local files.
        val namesList = filteredList.map { it.absolutePath.split("/").last() }
        attach(
            uploadFilesNamesUseCase.execute(
                CustomerUploadFilesNamesUseCase.Request(
                    chatId = viewState.chatId ?: "",
                    orderUuid = viewState.orderToken ?: "",
                    uploadedFiles = namesList,
                    maxFileCountExceeded = fileList.size != filteredList.size
                )
            ) {
                // Keeps the chat id from the server so that later messages go to the same chat.
                viewState.chatId = it.chatId
                // attach the local path of each uploaded file, matched by file name
                val filesList = it.files?.map { uploadedFile ->
                    val selectedFile = fileList.firstOrNull { file ->
                        file.absolutePath.split("/").last() == uploadedFile.fileName
                    }
                    // If no local file has that name, the path is left as an empty string instead
                    // of null.
                    uploadedFile.copy(filePath = selectedFile?.absolutePath ?: "")
                }
                filesLiveData.setValue(ChatFilesResponse(filesList, it.chatId, it.maxFileCountExceeded))
            }
        )
    }

    fun uploadImages(list: List<File>, maxFileCountExceeded: Boolean) {
        attach(
            uploadImageUseCase.execute(CustomerUploadImageUseCase.Request(list)) {
                // The names returned by the upload go out as a message with no text, and the flag
                // is passed through so it is raised only once that message succeeds.
                sendMessage(message = null, imageNames = it, maxFileCountExceeded = maxFileCountExceeded)
            }
        )
    }

    fun fetchChatInfo() {
        // This is a local variable captured by the callback, so each fetchChatInfo call tracks its
        // own first response.
        var firstRequest = true
        setLoading(true)
        attach(
            chatInfoUseCase.execute(viewState.orderToken ?: "") {
                viewState.agentId = it.agentId
                viewState.clientId = it.clientId
                viewState.chatId = it.chatId
                viewState.hasRating = it.hasRating
                viewState.settings = it.settings
                chatInfoLiveData.setValue(it)
                // loading is only shown until the first response arrives
                if (firstRequest) {
                    firstRequest = false
                    setLoading(false)
                }
            }
        )
    }

    fun updateOrderInfo(
        orderToken: String?,
        sourceType: Int,
        postNLOrderUuid: String?
    ) {
        orderToken.takeIf { !it.isNullOrEmpty() }?.let {
            viewState.orderToken = orderToken
            viewState.sourceType = 3
        }
        // The second assignment runs after the first, so when both values are non-empty the postNL
        // uuid and the given sourceType win; with only orderToken, sourceType is fixed at 3.
        postNLOrderUuid.takeIf { !it.isNullOrEmpty() }?.let {
            viewState.orderToken = postNLOrderUuid
            viewState.sourceType = sourceType
        }
    }

    fun sendMessage(
        message: String?,
        imageNames: List<String>?,
        maxFileCountExceeded: Boolean = false
    ) {
        // agentId and clientId are sent as they stand in viewState and stay null until
        // fetchChatInfo has filled them.
        attach(
            insertMessageUseCase.execute(
                CustomerInsertMessageUseCase.Request(
                    viewState.agentId,
                    viewState.clientId,
                    viewState.chatId,
                    message,
                    viewState.orderToken,
                    viewState.sourceType,
                    imageNames
                )
            ) {
                viewState.chatId = it.chatId
                viewState.hasRating = it.hasRating
                messageLiveData.setValue(it)
                // The flag is emitted after the message event, so observers see the message before
                // the file-limit notice.
                flagLiveData.setValue(maxFileCountExceeded)
            }
        )
    }

    fun submitRating(request: CustomerInsertRatingUseCase.Request) {
        attach(
            insertRatingUseCase.execute(request) {
                // Marks the chat as rated locally, without waiting for a new chat-info response.
                viewState.hasRating = true
                ratingLiveData.setValue(it)
            }
        )
    }

    private fun filterImages(fileList: List<File>): List<File> {
        // Matched exactly against the getFormat() value of each file, so only entries spelled the
        // same way pass.
        val imageExtensions = hashSetOf("jpeg", "jpg", "png", ".JPEG", ".JPG", "PNG")
        return fileList.filter { it.getFormat() in imageExtensions }
    }

    private fun setLoading(isLoading: Boolean) {
        nullableLiveData.setValue(isLoading)
    }
}
