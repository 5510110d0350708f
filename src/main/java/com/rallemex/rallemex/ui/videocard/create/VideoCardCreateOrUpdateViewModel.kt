/*
 * Drives creating, updating and deleting one video card identified by the arguments given to
 * initialize. initialize must run first, because every other public call reads the lateinit args.
 * It picks an upload or an update screen state from the URL and from a path remembered in shared
 * preferences under the card id. Each use case then runs through attach, and its handler turns the
 * server response into a popup state with a message and the resulting VideoCardState. A successful
 * post records the card's URL under its id, so a later initialize for the same id resolves to that
 * stored path.
 */
package com.rallemex.rallemex.ui.videocard.create

import android.content.res.Resources
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.videcard.VideoCardDeleteUseCase
import com.rallemex.rallemex.network.usecases.videcard.VideoCardPostUseCase
import com.rallemex.rallemex.network.usecases.videcard.VideoCardPutUseCase
import com.rallemex.rallemex.ui.videocard.model.VideoCardState
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.LocalRepository
import unnamed.VideoCardArgs
import unnamed.empty

class VideoCardCreateOrUpdateViewModel(
    private val localRepo: LocalRepository,
    private val resources: Resources,
    private val videoCardPostUseCase: VideoCardPostUseCase,
    private val videoCardPutUseCase: VideoCardPutUseCase,
    private val videoCardDeleteUseCase: VideoCardDeleteUseCase
) : CSViewModel() {
    /**
     * Set only by initialize. Create, update and delete throw UninitializedPropertyAccessException
     * if they are called before it.
     */
    private lateinit var args: VideoCardArgs

    private val uiStateData = MutableLiveData<UiState>()
    private val popupStateData = MutableLiveData<PopupUIState>()

    val uiState = uiStateData.toLiveData()
    val popupState = popupStateData.toSingleEvent()

    sealed class UiState {
        data class CreateUIState(val path: String) : UiState()
        data class UpdateUIState(val path: String) : UiState()
        object IdleUiState : UiState()
    }

    data class PopupUIState(val message: String, val videoCardState: VideoCardState)

    private fun handlePostResponse(phone: String, response: VideoCardPostUseCase.Response) {
        /**
         * Stores the args URL under the id, not response.url. commit writes synchronously, so the
         * entry exists before the popup state is built.
         */
        with(localRepo.preferences.edit()) {
            putString(args.id(), args.url())
            commit()
        }
        popupStateData.q(
            PopupUIState(
                message = resources.getString(R.string.videocard_upload_success),
                videoCardState = VideoCardState.CreateOrUpdate(videoUrl = response.url, phoneNumber = phone)
            )
        )
    }

    private fun handleDeleteResponse(response: VideoCardDeleteUseCase.Response) {
        val uiState = PopupUIState(videoCardState = VideoCardState.Deleted, message = response.message)
        popupStateData.q(uiState)
    }

    /**
     * The popup reuses args.url(), because the put request sends only the phone and the id.
     */
    private fun handlePutResponse(phone: String, response: VideoCardPutUseCase.Response) {
        popupStateData.q(
            PopupUIState(
                message = response.message,
                videoCardState = VideoCardState.CreateOrUpdate(videoUrl = args.url(), phoneNumber = phone)
            )
        )
    }

    fun createVideoCard(phone: String) {
        attach(
            videoCardPostUseCase.execute(VideoCardPostUseCase.Request(args.url(), args.id(), phone)) {
                handlePostResponse(phone, it)
            }
        )
    }

    fun deleteVideoCard() {
        attach(
            videoCardDeleteUseCase.execute(VideoCardDeleteUseCase.Request(args.id())) {
                handleDeleteResponse(it)
            }
        )
    }

    fun initialize(args: VideoCardArgs) {
        this.args = args
        uiStateData.q(
            with(Uri.parse(args.url()).toString()) {
                when {
                    // Network URLs and non-local args open in update mode. They prefer the path
                    // remembered for this id and fall back to args.url() when that entry is empty.
                    URLUtil.isNetworkUrl(this) || !args.isLocal() -> {
                        (localRepo.preferences
                            .getString(args.id(), String.empty()) as String)
                            .let {
                                if (it.isEmpty()) args.url() else it
                            }.let {
                                UiState.UpdateUIState(it)
                            }
                    }
                    // Reached with args.isLocal() true and a URL that is not a network URL, so the
                    // card is treated as new and uploaded from args.url().
                    URLUtil.isFileUrl(this) || args.isLocal() -> {
                        UiState.CreateUIState(args.url())
                    }
                    else -> UiState.IdleUiState
                }
            }
        )
    }

    fun updateVideoCard(phone: String) {
        attach(
            videoCardPutUseCase.execute(VideoCardPutUseCase.Request(phone, args.id())) {
                handlePutResponse(phone, it)
            }
        )
    }
}
