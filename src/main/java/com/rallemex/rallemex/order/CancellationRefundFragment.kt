/*
 * Runs a cancel-or-refund request form and then a result view, as two panels driven by one
 * view-model state. Each state picks which panel is visible and fills it. One-off effects from the
 * view model open screens and dialogs, launch the camera or gallery, and run form validation.
 * Photos from the camera or gallery are filtered against the upload settings before they reach the
 * view model, and the adapter's current list is what gets submitted. The description and photo
 * rules are rebuilt on every first-panel state to follow the selected sub reason. Approving the
 * warning dialog sends the files and description to the view model.
 */
package com.rallemex.rallemex.order

import app.refund.CancellationRefundFragmentArgs
import comment.photo.UploadPhotoAdapter
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import app.camera.registerCameraLauncher
import app.flow.PhotoSelection
import app.gallery.SelectedPhotos
import app.navigation.directions.CargoTrackWebViewAction
import app.deeplink.navigateToDeepLink
import app.text2.ConfirmDialogBuilder
import app.text2.TextHelper
import com.google.android.material.snackbar.Snackbar
import com.seltavel.util.setLinkClickListener
import dialogs.DialogHelper
import java.io.File
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.PhoneConfirmationData
import com.rallemex.rallemex.order.CancellationRefundViewModel.Effect
import com.rallemex.rallemex.order.CancellationRefundViewModel.FirstState
import com.rallemex.rallemex.order.CancellationRefundViewModel.SecondState
import com.rallemex.rallemex.order.CancellationRefundViewModel.SubReasonDropDownItem
import com.rallemex.rallemex.order.CancellationRefundViewModel.ViewState
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.corev2.extension.installTouchListener
import com.rallemex.databinding.FragmentCancellationRefundBinding
import app.additionalproduct.SpacingItemDecoration
import app.ui3.copyToClipboard
import com.rallemex.corev2.extension.debounceClick
import app.ui3.orFalse
import app.ui3.setAdapterAndLayoutManager
import gallery.GalleryLauncher
import app.imageupload.ImageUploadTypeChooseSheetArgs
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty
import navigation.navigateTo
import validation.FormValidator
import validation.MaxLengthValidator
import validation.PhotoCountValidator
import validation.RequiredRule
import validation.MinNonSpaceValidator
import app.callbacks2.UserVerifyEmailSheetArgs
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class CancellationRefundFragment : GeneratedFragmentBase(26) {

    override fun getScreenName(): String? = null

    /**
     * The callback receives the binding and clears the photo RecyclerView of the first panel.
     */
    private val binding: FragmentCancellationRefundBinding by viewBindingFragmentWithCallbacks(
        FragmentCancellationRefundBinding::bind
    ) { it.first.rv.clearRecyclerView() }

    val viewModel: CancellationRefundViewModel by viewModels()

    val args: CancellationRefundFragmentArgs by navArgs()

    /**
     * The lambda asks the view model to show its warning notification. The rules are attached in
     * setupViews and observeFirstState.
     */
    private val validator: FormValidator by validator { viewModel.showWarningNotification() }

    /**
     * Camera results go through the same filter as gallery picks.
     */
    private val cameraLauncher = registerCameraLauncher { addImagePaths(it.paths) }

    /**
     * Gallery results other than SelectedPhotos are ignored.
     */
    private val galleryLauncher = GalleryLauncher(this) { if (it is SelectedPhotos) addImagePaths(it.photos) }

    /**
     * Deleting a photo goes through deleteImage, so nothing is removed without the confirmation
     * dialog.
     */
    private val imageAdapter by lazy {
        UploadPhotoAdapter(::deleteImage)
    }

    private val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * requireContext throws if the fragment is not attached, so the first access must happen while
     * it is attached, as it does in setupViews.
     */
    private val itemDecoration by lazy { SpacingItemDecoration(requireContext(), 5) }

    private fun addImagePaths(list: List<String>) {
        // If no state has arrived yet there are no settings and every path passes. A path passes
        // with an allowed extension and a size up to the settings' maximum in MB.
        val settings = viewModel.state.value?.firstState?.imageUploadSettings
        // The extension check ignores case, so "IMG.JPG" passes when "jpg" is allowed. With
        // imageMaxSize 5 the limit is 5 * 1024 * 1024 = 5,242,880 bytes, so a 6 MB file is
        // dropped.
        val paths = list.filter { path ->
            settings == null || (settings.allowedImageFormats.any { it.equals(File(path).extension, true) } &&
                File(path).length() <= settings.imageMaxSize * 1024L * 1024L)
        }
        if (paths.isNotEmpty()) {
            viewModel.addImagePaths(paths)
        }

        // Example: three files are picked and one is too large, so two are added and the error is
        // shown. When all files pass, or the list is empty, the error is hidden.
        binding.first.uploadPhotoErrorTv.isVisible = paths.size != list.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so it is not repeated when only the
        // view is rebuilt. It runs again if the fragment itself is recreated, while the view model
        // from viewModels() survives.
        viewModel.proceed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages with buttons get the refund title, and all others get the cancel title.
        setTitleResource(
            if (args.payload.page.isWithButtons()) R.string.order_refund else R.string.cancellation_refund_cancel_title
        )

        setupViews()

        // Both observers are bound to the view's lifecycle, so they stop with the view and are
        // added anew each time it is created.
        viewModel.state.observe(viewLifecycleOwner, ::observeState)
        viewModel.getEvents().observe(viewLifecycleOwner, ::observeEvent)
        // These listeners receive the results of the sheets opened in openCameraOrGallery and for
        // SMS verification.
        ImageUploadTypeChooseSheet.registerResultListener(this, viewModel::onGalleryTypeSelected)
        UserVerifyEmailSheet.setResultListener(this, viewModel::onVerifyEvent)
    }

    private fun setupViews() {
        binding.returnOrders.debounceClick { onClickedSecondaryBtn() }
        binding.goOn.debounceClick { viewModel.onCloseClicked() }
        binding.first.uploadPhotoTv.debounceClick { openCameraOrGallery() }
        binding.first.rv.setAdapterAndLayoutManager(imageAdapter, layoutManager)
        binding.first.rv.addItemDecoration(itemDecoration)

        binding.first.desc.imeOptions = EditorInfo.IME_ACTION_DONE
        // The contract text covers its whole length with a single span. LinkMovementMethod is
        // needed for that span to get clicks.
        binding.first.desc.installTouchListener()

        // The contract's text opens the contract.
        binding.first.contract.text = SpannableString(getString(R.string.cancellation_refund_contract)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = viewModel.openContract()
            }, 0, length, 0)
        }
        binding.first.contract.movementMethod = LinkMovementMethod.getInstance()

        // These two rules are set once. The description and photo rules change with each state in
        // observeFirstState.
        validator.addRule(binding.first.reasonMainDropdown, RequiredRule())
        validator.addRule(binding.first.contract, MaxLengthValidator(R.string.cancellation_refund_contract, 0))
    }

    private fun onClickedSecondaryBtn() {
        // Coming from the order detail screen: go back there instead of leaving the flow
        val isRoot =
            findNavController().previousBackStackEntry?.destination?.id == R.id.orderDetailFragment2
        viewModel.onBack(isRoot)
    }

    private fun openCameraOrGallery() {
        // The sheet's choice comes back through onGalleryTypeSelected. This fragment opens the
        // camera or gallery only on the OpenCamera or OpenGallery effects.
        findNavController().navigate(
            R.id.imageUploadTypeChooseSheet,
            ImageUploadTypeChooseSheetArgs().toBundle()
        )
    }

    private fun deleteImage(position: Int) {
        // The position comes from the adapter and is passed to the view model unchanged.
        DialogHelper.show(this, true) { viewModel.removeImage(position) }
    }

    private fun observeState(state: ViewState) {
        // Each panel follows its own part of the state, so both or neither can be visible.
        binding.first.root.isVisible = state.firstState != null
        binding.second.root.isVisible = state.secondState != null

        // The first panel on a Cancel page reads "go on", and on a Refund page "send request". Any
        // other case, including a state with only the second panel, reads "continue shopping".
        val buttonText = when {
            state.firstState != null && state.page is Page.Cancel -> requireContext().getString(R.string.go_on)
            state.firstState != null && state.page is Page.Refund -> requireContext().getString(R.string.cancellation_refund_send_request)
            else -> requireContext().getString(R.string.cancellation_refund_second_continue_shopping)
        }
        binding.goOn.text = buttonText

        state.firstState?.let { observeFirstState(it) }
        state.secondState?.let { observeSecondState(it) }
    }

    private fun observeFirstState(first: FirstState) {
        val images = first.uploadImages
        val isPhotoUploadVisible = first.isVisibleImageUpload
        val settings = first.imageUploadSettings

        // The bottom buttons are shown on every first-panel state. observeSecondState may hide
        // them again when an alert warning exists.
        first.basic?.let(binding.first.orderBasicInfo::bindState)
        binding.goOn.isVisible = true
        binding.returnOrders.isVisible = true
        binding.first.orderBasicInfo.isVisible = true
        binding.first.contract.isVisible = first.isCheckBoxVisible
        binding.first.uploadPhotoLayout.isVisible = isPhotoUploadVisible
        // Without settings the limit is 0, so upload stays disabled. Example: with maxImageCount
        // 3, two photos leave it enabled and three disable it.
        binding.first.uploadPhotoTv.isEnabled =
            images.size < (settings?.maxImageCount ?: 0) && isPhotoUploadVisible
        binding.first.descParent.hint = first.dropDownHint
        binding.first.reasonMainDropdown.setItems(first.reasons)
        // The handler is replaced on every state and casts each picked item to
        // SubReasonDropDownItem.
        binding.first.reasonMainDropdown.onItemSelected = { onItemSelected(it as SubReasonDropDownItem) }
        binding.first.reasonMainDropdown.selectModel(first.getSelectedSubReason(), false)
        binding.first.uploadPhotoDescTv.text = settings?.imageUploadHelperText ?: ""
        // The helper text is hidden when settings are missing or the text is empty.
        binding.first.uploadPhotoDescTv.isVisible = !binding.first.uploadPhotoDescTv.text.isNullOrEmpty()
        if (settings != null) {
            // Example: formats ["jpg", "png"] become "JPG, PNG" in the requirements message. The
            // error line itself is hidden again on each state that has settings.
            val extensions = settings.allowedImageFormats.joinToString(", ") { it.uppercase() }
            binding.first.uploadPhotoErrorTv.text =
                getString(R.string.cancellation_refund_image_requirements, settings.imageMaxSize, extensions)
            binding.first.uploadPhotoErrorTv.isVisible = false
        }
        // The submitted list is what onConfirm later reads to build the uploaded files.
        imageAdapter.submitList(images)

        // Description and photos are only required for some sub reasons
        val descriptionRule =
            if (first.getSelectedSubReason()?.payload?.isDescriptionRequired.orFalse()) MinNonSpaceValidator(1, null) else null
        if (descriptionRule == null) validator.removeRule(binding.first.desc)
        else validator.setRule(binding.first.desc, descriptionRule)

        val photoRule =
            if (first.getSelectedSubReason()?.payload?.isImageRequired.orFalse()) PhotoCountValidator(1) else null
        if (photoRule == null) validator.removeRule(binding.first.rv)
        else validator.setRule(binding.first.rv, photoRule)
    }

    private fun onItemSelected(item: SubReasonDropDownItem) {
        // The dropdown's error is cleared before the view model learns of the new sub reason.
        binding.first.reasonMainDropdownLayout.isErrorEnabled = false
        binding.first.reasonMainDropdownLayout.error = ""
        viewModel.selectSubReason(item)
    }

    private fun observeSecondState(second: SecondState) {
        val orderInfo = second.basic
        val errorMessage = second.alertWarning
        val refundDetail = second.refundDetail

        if (orderInfo != null) {
            binding.second.orderBasicInfo.bindState(orderInfo)
        }
        // The title is shown only together with the order info.
        binding.second.orderBasicInfo.isVisible = orderInfo != null
        binding.second.title.isVisible = orderInfo != null
        binding.second.title.text = requireContext().getString(
            if (refundDetail != null) R.string.cancellation_refund_refund_product_to_return
            else R.string.cancellation_refund_cancel_product_to_return
        )
        binding.second.error.text = errorMessage
        binding.second.error.isVisible = errorMessage.isNotEmpty()
        binding.second.error.setLinkClickListener { viewModel.onLinkClicked(it) }
        // When an alert warning exists, both bottom buttons and the refund detail block are
        // hidden.
        binding.goOn.isVisible = errorMessage.isEmpty()
        binding.returnOrders.isVisible = errorMessage.isEmpty()
        binding.second.alertSuccess.text = second.alertSuccess
        binding.second.alertSuccess.isVisible = second.alertSuccess.isNotEmpty()
        binding.second.alertSuccess.setLinkClickListener { viewModel.onLinkClicked(it) }
        binding.second.messageArea.isVisible = refundDetail != null && errorMessage.isEmpty()
        binding.second.refundDetail.root.isVisible = refundDetail != null && errorMessage.isEmpty()
        binding.second.refundDetail.defaultRefundCargoCompany.text = refundDetail?.defaultRefundCargoCompany
        binding.second.refundDetail.deliveryDate.text = refundDetail?.deliveryDate
        binding.second.refundDetail.warningText.text = TextHelper.htmlToText(refundDetail?.warning.toString())
        binding.second.refundDetail.copy.text = refundDetail?.partialNumber
        // The click handler is set anew on every second-panel state.
        binding.second.refundDetail.copy.debounceClick { onCopyClicked() }
    }

    private fun onCopyClicked() {
        // The text copied is whatever the copy view shows, which is the refund detail's partial
        // number.
        requireContext().copyToClipboard("code", binding.second.refundDetail.copy.text.toString())
        Snackbar.make(binding.root, R.string.cancellation_refund_order_copied_cargo_code, Snackbar.LENGTH_SHORT).show()
    }

    fun onConfirm() {
        // submit runs in the fragment's lifecycleScope, which is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Adapter items without a file are skipped.
            val files = imageAdapter.currentList.mapNotNull { it.file }
            val description = binding.first.desc.text.toString()
            viewModel.submit(files, description)
        }
    }

    private fun observeEvent(event: Effect) {
        when (event) {
            is Effect.OpenContract -> {
                navigateTo(
                    CargoTrackWebViewAction(event.contract, getString(R.string.cancellation_refund_contract_title))
                )
            }
            is Effect.ShowWarning -> {
                val notification = event.notification
                // Approving sends the request; dismissing leaves the form as it is.
                ConfirmDialogBuilder(requireContext()).apply {
                    title = notification.title
                    message = notification.description
                    setPositiveButton(R.string.go_on) { onConfirm() }
                    // Dismissing does nothing, and the form keeps its input.
                    setNegativeButton(R.string.do_cancel) {}
                }.create().show()
            }
            is Effect.NavigateByLink -> {
                findNavController().navigateToDeepLink(event.link)
            }
            is Effect.PopBackStack -> {
                findNavController().popBackStack()
            }
            is Effect.Validate -> {
                // Runs every rule currently attached, including the per-sub-reason description and
                // photo rules.
                validator.validate()
            }
            is Effect.OpenGallery -> {
                // The view model's maxSelection limits how many photos can be picked in this
                // launch.
                galleryLauncher.launchGallery(PhotoSelection(event.maxSelection))
            }
            is Effect.OpenCamera -> {
                cameraLauncher.launch(event.config)
            }
            is Effect.SmsVerificationRequired -> {
                val data = PhoneConfirmationData(
                    event.phoneNumber,
                    customerToken = event.customerToken,
                    type = event.verifyType
                )
                val sheetArgs = UserVerifyEmailSheetArgs(
                    EmailVerificationType.Phone,
                    phoneConfirmation = data
                )
                // The sheet's outcome returns through onVerifyEvent, registered in onViewCreated.
                findNavController().navigate(R.id.userVerifyEmailSheet, sheetArgs.toBundle())
            }
            is Effect.SetResultSuccess -> {
                val result = Result.Success
                // The key is the simple name of the class enclosing Success, or Success's own name
                // when it has no enclosing class. The same key names the bundle entry holding the
                // result.
                val key = Result.Success::class.java.enclosingClass?.simpleName
                    ?: Result.Success::class.java.simpleName
                parentFragmentManager.setFragmentResult(key, bundleOf(key to result))
            }
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
