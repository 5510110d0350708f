/*
 * Runs the chat screen with a seller for one order. Navigation arguments choose the order token.
 * The fragment then wires the message input, the image picker and the message list, and observes
 * the view model's LiveData before it asks the chat info use case for the conversation. Each chat
 * info result flows through setChatInfo into the header, the adapter and, only the first time, the
 * menu. Two view-model flags, isInitialized and isLoading, make sure that first-time work runs
 * once. Rating results from the voting dialog go back to the server through the rating use case.
 */
package com.rallemex.rallemex.cytalia.v2

import app.camera.registerCameraLauncher
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.solrorex.SellerAskAdapter
import app.callbacks.ResultCallbackAdapter
import app.dalvevo.DalveVoCallbacks
import app.dalvevo.DalveVoClickListener
import app.dalvevo.DalveVoFragmentArgs
import app.dalvevo.DalveVoLazyValues
import app.dalvevo.DalveVoResultCallback
import app.dalvevo.DalveVoViewModel
import api.error.ApiError
import app.ui3.orFalse
import extensions.setupListWithDecorations
import permission.PermissionGateway
import app.inject.InjectableFragment
import app.listeners.SharedClickListener
import app.menu.MenuState
import app.recycler.RecyclerDecoration
import app.result.listenResult
import app.runnables.SharedRunnable
import viewbinding.viewBindingFragmentWithCallbacks
import app.watchers.SharedTextWatcher
import com.base.extensions.addMenuProviderSafely
import com.base.helper.permission.PermissionManager
import com.base.utility.ImageSizeUtility
import com.rallemex.rallemex.R
import app.model6.ChatInfoModel
import app.model6.UploadFile
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import com.rallemex.corev2.extension.addLeadingSpaceFilter
import com.rallemex.databinding.FragmentDalveVoBinding
import java.io.File

class DalveVoFragment : InjectableFragment(20) {

    override fun getScreenName(): String? = "Seller Request"

    val viewModel: DalveVoViewModel by viewModels()

    private val args: DalveVoFragmentArgs by navArgs()

    private val permissionManager: PermissionManager = PermissionGateway.create(this)

    val binding: FragmentDalveVoBinding by viewBindingFragmentWithCallbacks(FragmentDalveVoBinding::bind)

    /**
     * These lazies are read through value and cast at the point of use, so each provider must
     * return the matching type or a ClassCastException follows.
     */
    private val defaultLoader = lazy(DalveVoLazyValues(this, 2))
    private val menuState = lazy(DalveVoLazyValues(this, 3))

    val chatAdapter = lazy(DalveVoEventHandlerProvider(this))

    private val layoutManager = lazy(DalveVoLazyValues(this, 4))

    val cameraLauncher = registerCameraLauncher(DalveVoCallbacks(this, 4))

    // Scales each picked file down to the configured size limit before upload
    internal suspend fun prepareFileList(list: List<UploadFile>?): List<CustomerUploadImageUseCase.UploadImageModel>? {
        // If the settings or their size are null, the limit falls back to 3096. It is divided by
        // 1024.0 before scaling, so 2048 becomes 2.0.
        val sizeInKb = viewModel.viewState.settings?.size ?: 3096

        // A null list returns null, and an empty list returns an empty list.
        return list?.map {
            val mediaFile = File(it.realPath)
            val originalFile =
                ImageSizeUtility.scaleDownImage(requireContext(), mediaFile, sizeInKb / 1024.0)

            CustomerUploadImageUseCase.UploadImageModel(
                headers = it.headers,
                url = it.url,
                file = originalFile,
                uniqueName = it.uniqueName
            )
        }
    }

    /**
     * The loader is hidden first so the error is not shown under a loading state.
     */
    override fun showAlert(it: ApiError?) {
        showMainLoader(false)
        handleApiError(it)
    }

    fun updateMenuVisibility() {
        // A null hasRating counts like true, so the menu shows only when a chat id exists and
        // hasRating is exactly false.
        val isVisible = !viewModel.viewState.chatId.isNullOrEmpty() && viewModel.viewState.hasRating == false
        viewModel.viewState.menuVisibility = isVisible
        (menuState.value as MenuState).visible = isVisible

        // The menu is invalidated so the menu provider reads the new visibility.
        requireActivity().invalidateMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val safeLink = args.link
        val safeSource = args.sourceType
        val safeTrackingToken = args.trackingToken

        // The tracking token is checked second, so it wins when both are set. With a link and a
        // token, orderToken becomes the token and sourceType becomes args.sourceType instead of 3.
        with(viewModel.viewState) {
            if (!safeLink.isNullOrEmpty()) {
                orderToken = safeLink
                sourceType = 3
            }

            if (!safeTrackingToken.isNullOrEmpty()) {
                orderToken = safeTrackingToken
                sourceType = safeSource
            }
        }

        addMenuProviderSafely(menuState.value as MenuState)

        binding.messageArea.messageEdit.addLeadingSpaceFilter()
        binding.messageArea.messageEdit.addTextChangedListener(SharedTextWatcher(3, this))

        binding.messageArea.send.setOnClickListener(DalveVoClickListener(this, 0))

        binding.messageArea.imagePicker.setOnClickListener(DalveVoClickListener(this, 1))

        binding.askRv.setupListWithDecorations(
            chatAdapter.value as SellerAskAdapter,
            layoutManager.value as LinearLayoutManager,
            listOf(defaultLoader.value as RecyclerDecoration)
        )

        // The LiveData value is cast to ChatInfoModel?, so a null value still reaches setChatInfo
        // and blanks the header.
        viewModel.chatInfo.observe(viewLifecycleOwner) { setChatInfo(it as ChatInfoModel?) }

        viewModel.insertMessage.observe(viewLifecycleOwner, DalveVoCallbacks(this, 0))

        viewModel.insertRating.observe(viewLifecycleOwner, DalveVoCallbacks(this, 1))

        viewModel.uploadFilesNames.observe(viewLifecycleOwner, ChatFilesUploadHandler(this))

        viewModel.unsupportedFormat.observe(viewLifecycleOwner, DalveVoCallbacks(this, 2))

        viewModel.pendingImage.observe(viewLifecycleOwner, ::showMainLoader)

        // The flag is pushed before the fetch. It is cleared in setChatInfo once the first chat
        // info arrives.
        viewModel.pendingImageSource.value = viewModel.isInitialized
        viewModel.trackDisposable(
            viewModel.customerChatInfoUseCase.execute(
                viewModel.viewState.orderToken ?: "",
                DalveVoResultCallback(viewModel, 1)
            )
        )

        // The callback receives the rating text and the selected star from the voting dialog.
        listenResult("ChatVotingResultKey", ResultCallbackAdapter(15, ::rateDialogResult))
    }

    private fun setChatInfo(chatInfo: ChatInfoModel?) {
        with(binding) {
            image.loadImage(chatInfo?.imagePathValue)
            name.text = chatInfo?.productNameValue
            orderNumber.text = getString(
                R.string.chat_with_seller_order_no, chatInfo?.orderItemIdValue
            )
            sellerName.text = getString(
                R.string.chat_with_seller_seller_name, chatInfo?.branchNameValue
            )
            // A null permission value is treated as false, which hides the message area or the
            // picker.
            messageArea.root.isVisible = chatInfo?.canMessagingWithBranchValue.orFalse()
            messageArea.imagePicker.isVisible = chatInfo?.canAddImageValue.orFalse()
            summaryRoot.setOnClickListener(SharedClickListener(20, this@DalveVoFragment, chatInfo))

            (chatAdapter.value as SellerAskAdapter).setItems(chatInfo?.messagesList)
            val askRv = binding.askRv
            // Posting defers the runnable to a later main-thread pass, after setItems has
            // returned.
            askRv.post(SharedRunnable(11, askRv, this@DalveVoFragment))

            // This is true only before the first chat info arrives. It is flipped off once and
            // mirrored into pendingImageSource.
            if (viewModel.isInitialized) {
                viewModel.isInitialized = false
                viewModel.pendingImageSource.value = viewModel.isInitialized
            }

            // The menu state is evaluated only on the first chat info
            if (!viewModel.isLoading) {
                updateMenuVisibility()
                viewModel.isLoading = true
            }
        }
    }

    /**
     * Launched in the view lifecycle scope, so the work is cancelled when the view is destroyed. A
     * value of true shows loading, and false shows the empty state.
     */
    private fun showMainLoader(setState: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (setState) {
                this@DalveVoFragment.showLoading()
            } else this@DalveVoFragment.showEmptyState()
        }
    }

    private fun rateDialogResult(rating: String, selectedStar: Int) {

        // The stored chatId, the star and the rating text are sent together. The disposable is
        // tracked by the view model.
        viewModel.trackDisposable(
            viewModel.customerInsertRatingUseCase.execute(
                CustomerInsertRatingUseCase.Request(
                    selectedStar, viewModel.viewState.chatId, rating
                ),
                DalveVoResultCallback(viewModel, 0)
            )
        )

    }
}
