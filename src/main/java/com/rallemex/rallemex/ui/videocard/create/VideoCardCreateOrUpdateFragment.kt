/*
 * Builds the video card screen's state from its navigation arguments, then shows a preview frame
 * and sends the phone number entered for it. onCreate hands the arguments to the view model and
 * chooses an update, create or empty state. onViewCreated fills and validates the phone field,
 * then observes two streams. Each create or update state loads the frame image and binds the send
 * button to that state's path. Each popup state opens a blocking dialog whose OK returns the card
 * result.
 */
package com.rallemex.rallemex.ui.videocard.create

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.products.filter.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentVideoCardCreateOrUpdateBinding
import validation.FormValidator
import validation.PhoneValidator
import app.model3.CreateUiState
import app.model3.EmptyState
import app.model3.PopupUIState
import dialogs.DialogHelper
import app.wallet2.DialogActionListener
import com.rallemex.rallemex.R
import videocard.VideoCardResult
import app.model3.UpdateUiState
import app.model3.VideoCardCreateOrUpdateFragmentArgs
import app.model3.VideoCardCreateViewModel
import app.ui3.setClickAndDisable

class VideoCardCreateOrUpdateFragment : GeneratedFragmentBase(11) {

    override fun getScreenName(): String = "Video Card Recipient"

    val binding by viewBinding(FragmentVideoCardCreateOrUpdateBinding::bind)
    val viewModel by viewModels<VideoCardCreateViewModel>()
    private val args by navArgs<VideoCardCreateOrUpdateFragmentArgs>()

    val validator by validator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets the arguments before any state is built from them.
        viewModel.args = args
        val isCreate = args.isCreate
        val videoPath = args.videoPath
        // The path is turned into a URI string so the URL checks can classify it. A bare path such
        // as "/storage/clip.mp4" is neither a network nor a file URL, so only isCreate decides its
        // branch.
        val videoUri = videoPath.toUri().toString()
        val uiState = when {
            URLUtil.isNetworkUrl(videoUri) || !isCreate -> {
                // A stored value for the order token wins over the given path
                val orderToken = (viewModel.localRepo.getOrDefault(String::class, args.orderToken, "") as String).ifEmpty { videoPath }
                UpdateUiState(orderToken)
            }
            URLUtil.isFileUrl(videoUri) || isCreate -> CreateUiState(videoPath)
            else -> EmptyState.INSTANCE
        }
        // This is set once per fragment creation, from the arguments alone.
        viewModel.uiStateData.value = uiState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is prefilled from the arguments before the phone rule is attached.
        binding.phone.setText(args.phone)
        validator.addRule(binding.phone, PhoneValidator(null))
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreateUiState -> loadImage(state.url)
                is UpdateUiState -> loadImage(state.url)
                is EmptyState -> {}
            }
        }
        viewModel.popupState.observe(viewLifecycleOwner) { actions ->
            handleVideoCardAction(actions)
        }
    }

    /**
     * Load image with path or Uri as [String] type.
     * @param filePath [String]
     */
    fun loadImage(filePath: String) {
        val videoFrame = binding.videoFrame
        videoFrame.context.imageLoader.enqueue(
            ImageRequest.Builder(videoFrame.context).data(filePath)
                .target(videoFrame).build()
        )
        // The click is rebound on every load, so the send button always uses the path of the most
        // recent state.
        binding.send.setClickAndDisable { viewModel.validateAndSendPhoneNumber(filePath, binding.phone) }
    }

    /**
     * Shows the answer to a sent video card; its OK hands the card back to the previous screen and
     * closes this one.
     */
    fun handleVideoCardAction(actions: PopupUIState) {
        // The dialog cannot be cancelled, so dismissing it always goes through OK.
        DialogHelper.showDialog(this) {
            setCancelable(false)
            setMessage(actions.message)
            setPositiveButton(R.string.warning_okay, DialogActionListener(3, this@VideoCardCreateOrUpdateFragment, VideoCardResult(actions.videoCardState)))
        }
    }

    companion object
}
