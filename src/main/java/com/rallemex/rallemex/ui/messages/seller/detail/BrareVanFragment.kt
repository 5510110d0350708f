/*
 * Shows one demand's message thread with a compose bar, and lets DemandViewModel drive it.
 * onViewCreated sends the view model's uiState to observeState and its one-off events to
 * observeEvent. It also turns the input controls, the sheet results and the keyboard height into
 * view model calls or list scrolls. observeState redraws the header, messages, attachment button,
 * input styling and warning from each state, while observeEvent turns events into navigation,
 * gallery or camera launches, snackbars or a cleared input. Taps inside messages come back from
 * the adapter through handleAdapterEvent. The adapter and launchers live as long as the fragment,
 * while everything tied to the view is wired again on each onViewCreated.
 */
package com.rallemex.rallemex.ui.messages.seller.detail

import app.camera.registerCameraLauncher
import app.brarevan.BrareVanFragmentArgs
import app.brarevan.DemandViewModel
import app.brarevan.OpenCamera
import app.brarevan.OpenGallery
import app.brarevan.ShowToastError
import app.brarevan.UiState
import app.brarevan.ShowInputError
import app.brarevan.ClearMessageInput
import beltania.Navigate
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import chat.ChatItemAnimator
import com.base.extensions.keyboardHeightFlow
import com.rallemex.rallemex.R
import app.solrorex.ClickEvent
import app.solrorex.FileClick
import app.solrorex.LinkClick
import app.solrorex.ImageClick
import app.solrorex.SellerAskAdapter
import app.solrorex.VideoClick
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.databinding.FragmentBrareVanBinding
import app.navigation.directions.productItemsAction
import app.navigation.directions.FullScreenVideoPlayerFragmentAction as ToVideoPlayer
import gallery.GalleryLauncher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import navigation.navigateToWebView
import snackbar.showErrorSnackbar
import com.rallemex.corev2.extension.debounceClick
import utils.select
import utils.setupChatList
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class BrareVanFragment : GeneratedFragmentBase(22) {
    /**
     * The callback given to the delegate receives the binding and clears the chats list through
     * clearRecyclerView.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentBrareVanBinding::bind) { it.chats.clearRecyclerView() }
    private val navArgs by navArgs<BrareVanFragmentArgs>()
    private val viewModel by viewModels<DemandViewModel>()
    /**
     * Lazy because requireContext cannot be called while the fragment is being constructed; the
     * manager is first built when onViewCreated reads value, and later views reuse that same
     * instance.
     */
    private val layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }

    /**
     * Built once per fragment instance, so it outlives view recreation; every message click is
     * routed to handleAdapterEvent.
     */
    private val chatAdapter: SellerAskAdapter =
        SellerAskAdapter(showWarning = false, clickHandler = ::handleAdapterEvent)

    private val itemAnimatorLazy = lazy { ChatItemAnimator(requireContext()) }

    /**
     * Picked gallery items go straight to the view model as the selection; the launcher is created
     * together with the fragment.
     */
    private val imageLauncher =
        GalleryLauncher(this, callback = {
            viewModel.onPickStorageItems(selection = it)
        })
    /**
     * The photo from the camera goes to the view model, which updates uiState from it.
     */
    private val sheetLauncher = registerCameraLauncher {
        viewModel.onPickCameraphoto(selection = it)
    }

    companion object {
        /**
         * Bundle key for the reload flag; readers get false when the bundle lacks it.
         */
        const val RELOAD_DEMANDS = "reload_demands"

        /** Calls [listener] with the reload flag this screen hands back, while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (Boolean) -> Unit) {
            // Reads viewLifecycleOwner, so this must be called once the caller's view exists; the
            // result is delivered only while that view lifecycle is at least started.
            fragment.parentFragmentManager.setFragmentResultListener(
                "BrareVanFragment",
                fragment.viewLifecycleOwner
            ) { _, bundle -> listener(bundle.getBoolean(RELOAD_DEMANDS)) }
        }
    }


    override fun onResume() {
        super.onResume()
        // Chosen again on each resume: sellers see the seller-demands title, everyone else the
        // support-demands title.
        setTitleResource(
            if (navArgs.isSeller)
                R.string.messages_seller_demands
            else
                R.string.messages_support_demands
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both streams are bound to the view lifecycle, so a recreated view subscribes afresh.
        viewModel.uiState.observe(viewLifecycleOwner, ::observeState)

        viewModel.eventsFlow.observe(viewLifecycleOwner, ::observeEvent)


        binding.chats.setupChatList(
            messageAdapter = chatAdapter,
            layoutManager = layoutManagerLazy.value,
            itemAnimator = itemAnimatorLazy.value,
        )

        // Dismiss and verification outcomes from the email sheet go to onEmailVerificationResult.
        UserVerifyEmailSheet.setResultListener(this, ::onEmailVerificationResult)

        ImageUploadTypeChooseSheet.registerResultListener(
            this,
            viewModel::onRegisteredImageUploadTypeChooseSheet
        )

        binding.messageArea.attachment.debounceClick(onClick = { viewModel.onAttachmentClick() })

        binding.messageArea.send.debounceClick(onClick = {
            viewModel.onSendClick()
        })

        // Every edit pushes the whole text to the view model, which keeps the current draft.
        binding.messageArea.messageEdit.addTextChangedListener(
            afterTextChanged = { text: Editable? ->
                viewModel.onRegisteredMessage(text.toString())
            }
        )
        // Runs after the watcher is attached, so the view model also receives the empty draft and
        // any restored text is discarded.
        binding.messageArea.messageEdit.setText("")


        // Tells the demands list to reload
        if (!navArgs.isSeller) {
            // Listeners must use the key "BrareVanFragment". The result is sent each time the
            // view is created, not only on first open.
            parentFragmentManager.setFragmentResult(
                "BrareVanFragment",
                bundleOf(RELOAD_DEMANDS to true)
            )
        }

        // Keyboard heights become booleans and only open-keyboard values pass: heights 0, 320, 320
        // give false, true, true, so two scrolls are scheduled.
        keyboardHeightFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map { it > 0 }
            .filter { it }
            .onEach {
                // Delay in milliseconds before scrolling the list to its end.
                binding.chats.postDelayed(
                    {
                        chatAdapter.setScrollToBottom(binding.chats)
                    },
                    250L
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState(state: UiState) {
        // The event handler is replaced on every state, so onDemandEvent always gets the state
        // that was most recently drawn.
        binding.requestItemView.state = state.demandsState
        binding.requestItemView.onEvent = {
            viewModel.onDemandEvent(it, state)
        }

        // Runs once the diff is applied, so the scroll targets the new last item: 5 messages
        // scroll to index 4.
        chatAdapter.submitList(state.messageModal) {
            binding.chats.scrollToPosition(state.messageModal.lastIndex)
        }

        binding.messageArea.root.isVisible = state.isShowMessageArea

        // Elvis binds tighter than the comparison, so a missing setting counts as 0: no image
        // settings and a file maxCount of 3 give 0 > 0 || 3 > 0, so the button is shown.
        binding.messageArea.attachment.isVisible =
            state.imageUploadSettings?.maxCount ?: 0 > 0 || state.fileUploadSettings?.maxCount ?: 0 > 0

        // inputError decides which of the two backgrounds is used, and the hint color below
        // follows the same flag.
        binding.messageArea.messageEdit.setBackgroundResource(
            state.inputError.select(
                R.drawable.chat_edittext_bg_error, R.drawable.chat_edittext_bg
            )
        )
        binding.messageArea.messageEdit.setHintTextColor(
            requireContext().getColor(
                state.inputError.select(R.color.red_0, R.color.grey_pos_10)
            )
        )

        // A blank message hides the warning, but its text is still assigned.
        binding.warn.isVisible = !state.infoMessage.isBlank()
        binding.warn.text = state.infoMessage
    }

    private fun observeEvent(event: Any) {
        // The when has no else branch, so event types not listed here are ignored.
        when (event) {
            is Navigate -> {
                findNavController().navigate(
                    event.direction
                )
            }
            is OpenGallery -> {
                imageLauncher.launchGallery(event.mode)
            }
            is OpenCamera -> {
                // Despite its name, this launcher opens the camera with the event's config.
                sheetLauncher.launch(event.config)
            }
            is ShowToastError -> {
                showErrorSnackbar(event.message)
            }
            is ShowInputError -> {
                // Always shows the same generic input-error text.
                showErrorSnackbar(getString(R.string.input_error))
            }
            is ClearMessageInput -> {
                // Also fires the text watcher, so the view model's draft is reset to empty.
                binding.messageArea.messageEdit.setText("")
            }
        }
    }

    private fun onEmailVerificationResult(event: UserVerifyEmailViewModel.Event) {
        when (event) {
            is UserVerifyEmailViewModel.Event.Dismiss -> {
                // Closing the sheet without verifying leaves this screen as well.
                findNavController().popBackStack()
            }
            is UserVerifyEmailViewModel.Event.VerifiedPhone -> {
                // After verification the shared user data is reloaded through the view model's
                // user manager.
                viewModel.userManager.refreshUser()
            }
        }
    }

    private fun handleAdapterEvent(event: ClickEvent) {
        when (event) {
            is FileClick -> {
                findNavController().navigateToWebView(event.url)
            }
            is ImageClick -> {
                // Every file in the click becomes an item holding only its url, and the whole set
                // opens under one fixed title.
                val items = event.files.map {
                    ExtraItem(it.url, null, null)
                }.toTypedArray()
                findNavController().navigate(
                    productItemsAction(
                        R.string.chat_with_seller_image_detail_title,
                        items,
                    )
                )
            }
            is VideoClick -> {
                findNavController().navigate(ToVideoPlayer(0L, event.url, true))
            }
            is LinkClick -> {
                // Hands the link to whichever app handles viewing that URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            }
        }
    }
}
