/*
 * Shows a video card screen. onCreate subscribes the view model's stories use case into its state,
 * and the view observes stories to keep the first story path. Clicks on the no-data view and the
 * image go to VideoCardHandler. Each result on the view model's event flow leads to an error
 * snackbar, a dialog, or navigation to a full-screen player.
 */
package com.rallemex.rallemex.ui.videocard

import app.camera.registerCameraLauncher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import alerts.showDialog
import app.products.filter.GeneratedFragmentBase
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase
import app.checkout.card.LiveDataConsumer
import databinding.FragmentVideoCardBinding
import viewbinding.viewBindingFragmentWithCallbacks
import dialogs.ActionMessageDialog
import dialogs.MessageDialog
import ui.form.errors.ErrorSnackbars
import app.model6.ReceiverArMessageModel
import app.model6.StoryModel
import navigation.NavigationHelper
import app.marker2.VideoCardHandler
import app.marker2.VideoCardViewModel
import videoplayer.FullScreenVideoPlayerFragmentArgs
import views.executeAction

class VideoCardFragment : GeneratedFragmentBase(10) {
    val viewModel: VideoCardViewModel by viewModels()
    private val binding: FragmentVideoCardBinding by viewBindingFragmentWithCallbacks(
        FragmentVideoCardBinding::bind
    )
    /**
     * Holds the path of the first story in the latest list. It stays null until a non-empty list
     * arrives, and an empty list leaves it unchanged.
     */
    var storyPath: String? = null
    val cameraLauncher = registerCameraLauncher(VideoCardHandler(this, 0))

    override fun getScreenName(): String {
        return "Video Card"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // This subscribes in onCreate rather than onViewCreated, so it runs once per fragment
            // instance and not again each time the view is recreated.
            val disposable = storiesUseCase.subscribeTo(
                StoriesGetUseCase.Request(7),
                LiveDataConsumer(state, 13)
            )
            trackDisposable(disposable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            stories.observe(
                viewLifecycleOwner,
                ::observeStories
            )
        }

        with(binding) {
            videocardNodata.executeAction(VideoCardHandler(this@VideoCardFragment, 1))
            videocardImg.executeAction(VideoCardHandler(this@VideoCardFragment, 2))
        }

        // Every event is cast to ReceiverArMessageModel, so the flow must emit only that type or
        // the cast throws.
        viewModel.eventFlow.observe(viewLifecycleOwner) { onArHandleResult(it as ReceiverArMessageModel) }
    }

    private fun observeStories(stories: List<StoryModel>) {
        if (stories.isNotEmpty()) {
            storyPath = stories[0].storyPathValue
        }
    }

    private fun onArHandleResult(message: ReceiverArMessageModel) {
        val authType = message.authanticateType
        // A non-empty errorMessage wins: the auth type is ignored and only the snackbar appears.
        if (message.errorMessage.isNotEmpty()) {
            ErrorSnackbars.showError(this, message.errorMessage)
        } else {
            // Types 1 and 2 show the same action dialog, with handler modes 4 and 3 respectively.
            // Type 3 shows a plain message dialog. Any value other than 0 to 3 does nothing.
            if (1 == authType) {
                showDialog(
                    content = ActionMessageDialog(this, message.message, VideoCardHandler(this, 4), 8)
                )
            } else if (2 == authType) {
                showDialog(
                    content = ActionMessageDialog(this, message.message, VideoCardHandler(this, 3), 8)
                )
            } else if (3 == authType) {
                showDialog(content = MessageDialog(message.message, 16))
            } else if (0 == authType) {
                // Type 0 navigates only when url is non-empty. It uses the parent fragment's nav
                // controller, and requireParentFragment throws if this fragment has no parent.
                if (message.url.isNotEmpty()) {
                    NavigationHelper.findNavController(requireParentFragment()).navigate(
                        R.id.fullScreenVideoPlayerFragment,
                        FullScreenVideoPlayerFragmentArgs(message.url).toBundle()
                    )
                }
            }
        }
    }

}
