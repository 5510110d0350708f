/*
 * Runs the screen where a customer rates and comments on an ordered product, optionally with
 * camera photos, or edits an existing review. The view model's loading stream delivers a
 * CustomerCommentResponse, and commentObserver uses it either to show a no-data panel or to fill
 * the form. The send button passes the current rating, text, name flag and image list to
 * viewModel.submit. Results come back on the other view model streams, and each handler opens a
 * dialog or sheet or leaves the screen. Form values are kept in viewModel.viewState by
 * saveFormState and restored the next time commentObserver fills the form.
 */
package com.rallemex.rallemex.ui.comment.make

import app.review.MakeCommentFragmentArgs
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import app.camera.PictureResult
import app.camera.registerCameraLauncher
import app.review.CommentFragmentAction
import app.review.ReviewCommentViewModel
import app.review.ReviewFlag
import app.review.ShowComplaint
import app.review.ShowToast
import app.text2.ConfirmDialogBuilder
import app.ui.actions.MultiActionLambda
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import kotlin.jvm.internal.Ref.BooleanRef
import android.text.InputFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBindingFragmentWithCallbacks
import com.base.utility.ImageSizeUtility
import com.rallemex.rallemex.R
import app.model6.AvailableReminderItem
import app.model6.CustomerCommentResponse
import app.model6.ErrorResourceModel
import com.rallemex.rallemex.network.model.ContentTemplateType
import com.rallemex.rallemex.network.model.RateUsPages
import app.navigation.directions.ContentTemplateSheetAction
import app.model6.ImagePathModel
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedData
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedSheet
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowResult
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.databinding.FragmentMakeCommentBinding
import app.inject.InjectableFragment
import app.additionalproduct.SpacingItemDecoration
import dialogs.DialogExt
import dialogs.DialogHelper
import app.ui3.dpToPx
import app.deeplink.navigateToDeepLink
import app.deeplink.navigateToMainPage
import app.navigation.directions.ActionGlobalGiftDiaryFlowSheet as GiftDiaryFlowSheetAction
import app.navigation.directions.ActionGlobalNextUnreviewedSheet as NextUnreviewedSheetAction
import api.error.ApiError
import helpers.ifTrueElse
import app.ui3.orFalse
import app.ui3.setSafeClickListener as setOnSingleClickListener
import app.ui3.setupWithDecorators as setup
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationHelper
import navigation.navController
import navigation.navigateSafe as navigate
import com.base.helper.permission.PermissionManager
import java.lang.ref.WeakReference
import comment.photo.UploadPhotoAdapter
import app.util2.AppUtils
import app.text2.TextHelper.formatCount

/**
 * Lets the view touch listeners below return without calling performClick, which lint would
 * otherwise flag.
 */
@SuppressLint("ClickableViewAccessibility")
class MakeCommentFragment : InjectableFragment(12) {

    /**
     * A non-empty review id means an existing review is being edited.
     */
    override fun getScreenName() =
        if (argsViewModel.reviewId.isNotEmpty()) "Review Edit" else "Review Add"

    /**
     * A null error gives an empty message and a null title. The screen is popped right after the
     * modal is requested, so the user returns to the previous destination.
     */
    override fun showAlert(it: ApiError?) {
        DialogExt.showMessageModal(this, it?.message.orEmpty(), it?.title)
        navController().popBackStack()
    }

    val viewModel by viewModels<ReviewCommentViewModel>()
    /**
     * When the binding is torn down, the list drops the image adapter. The adapter is created
     * lazily once per fragment and outlives each view.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentMakeCommentBinding::bind) { it.rv.adapter = null }
    val argsViewModel by navArgs<MakeCommentFragmentArgs>()

    /**
     * Holds the fragment weakly, so the manager does not keep a destroyed fragment alive.
     */
    private val permissionHelper = PermissionManager(WeakReference(this))
    /**
     * Each photo row reports its own position to removeImage.
     */
    val imageAdapter by lazy { UploadPhotoAdapter(this::removeImage) }
    /**
     * Each read builds a new layout manager, so a recreated view never gets one already attached
     * to the old RecyclerView.
     */
    private val layoutManager get() = LinearLayoutManager(requireContext())
    /**
     * Built once per fragment, on first use, with the context available at that time.
     */
    private val itemDecoration by lazy { SpacingItemDecoration(requireContext(), 90) }
    internal val validator by validator { requireContext() }
    // Pictures taken with the camera join the list; other results leave it as it is.
    val imagePicker = registerCameraLauncher { result -> (result as? PictureResult)?.let { setImageAdapter(listOf(File(Uri.parse(it.uri).path!!))) } }

    /**
     * Wires the controls and subscribes to every view model stream for the lifetime of the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New reviews can be sent at once. In edit mode, sending stays disabled until a later
        // change (photo, name toggle or restored state) enables it.
        binding.productCommentSend.isEnabled = argsViewModel.reviewId.isEmpty()
        binding.uploadPhotoTv.setOnSingleClickListener { imagePicker.launch(Config(type = CameraType.Picture, isShowPreview = true)) }
        // Values are read when the button is clicked, not when the listener is set.
        binding.productCommentSend.setOnClickListener { viewModel.submit(argsViewModel, binding.ratingBar.rating, binding.comment.text?.toString(), binding.showCustomerName.isChecked, imageAdapter.currentList) }
        binding.commentCriteria.setOnSingleClickListener { navigate(ContentTemplateSheetAction(ContentTemplateType.CommentingCriteria)) }
        binding.commentContainer.setOnTouchListener { _, event ->
            false
        }
        binding.comment.setOnTouchListener { _, event ->
            false
        }
        binding.rv.setup(imageAdapter, layoutManager, listOf(itemDecoration))
        // Stream names and handlers don't match one to one: loading fills the form, error carries
        // a post result and closes the screen, message opens the next-unreviewed sheet, complaint
        // shows a dialog, and toast opens the gift diary sheet.
        viewModel.loading.observe(viewLifecycleOwner, this::commentObserver)
        viewModel.error.observe(viewLifecycleOwner, this::showMessageDialog)
        viewModel.message.observe(viewLifecycleOwner, this::observeProduct)
        viewModel.complaint.observe(viewLifecycleOwner, this::observeEvent)
        viewModel.toast.observe(viewLifecycleOwner, this::observeAvailableReminderItem)
        // API errors also close this screen (showAlert).
        registerApiHandler(viewModel.apiHandler)

        // Any change to the rating hides the rating error label.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating ->
            binding.ratingError.visibility = View.GONE
        }

        // Handles the choice made in the next-unreviewed sheet opened by observeProduct.
        NextUnreviewedSheet.onResult(this, this::onFragmentResultListener)

        // The key is the simple name of the class enclosing GiftDiaryFlowResult, or the literal
        // name when it has none. The listener only clears the stored result.
        val resultKey = GiftDiaryFlowResult::class.java.enclosingClass?.simpleName ?: "GiftDiaryFlowResult"
        AppUtils.setResultListener(this, resultKey) { _, _ -> clearFragmentResult(resultKey) }
    }

    /**
     * Chooses between the no-data panel and the review form, then restores saved view state into
     * the form.
     */
    private fun commentObserver(response: CustomerCommentResponse) {
        val viewBinding = binding
        val isUpdate = response.isEditReview
        val maxCharacterCount = response.textboxMaxChar
        val texts = response.pageResources
        val reviewStatus = response.emptyCommentReviewResponse
        // The panel is used only for new reviews, when the order was already commented on or a
        // review is not allowed. Editing always shows the form.
        if (!isUpdate && (reviewStatus?.hasOrderCommented == true || reviewStatus?.canMakeReview == false)) {
            // If the status has no error resources, the panel is shown without setting its text or
            // icon.
            reviewStatus?.errorResourceModel?.let { resultInfo ->
                if (!argsViewModel.isFromUnreviewedReviewsPage) {
                    // From the unreviewed-reviews page, the panel button is not given text or a
                    // click action here.
                    viewBinding.noData.setButtonText(resultInfo.buttonText)
                    viewBinding.noData.setOnClickListener { onResultButtonClick(resultInfo) }
                }
                val noData = viewBinding.noData
                noData.setIcon(
                    resultInfo.isSuccessIcon.ifTrueElse(R.drawable.vc_no_data_success, R.drawable.vc_no_data_fail)
                )
                noData.setTitle(resultInfo.title)
                noData.setBody(resultInfo.description)
            }
            // Hides the send and photo controls so nothing can be submitted from the panel state.
            viewBinding.noData.visibility = View.VISIBLE
            viewBinding.buttonContainer.visibility = View.GONE
            viewBinding.uploadPhotoTv.visibility = View.GONE
            viewBinding.uploadPhotoDescTv.visibility = View.GONE
        } else {
            viewBinding.givePointToProduct.text = texts?.givePointToProductResource
            viewBinding.reviewBoughtProduct.text = texts?.reviewBoughtProductResource
            viewBinding.commentParent.placeholderText = texts?.textAreaPlaceholder
            // In edit mode the count starts from the saved comment: a limit of 500 and a
            // 120-character comment show 380. A new review shows the full limit.
            viewBinding.textCount.text = if (isUpdate) {
                (maxCharacterCount - (response.editCommentReviewResponse?.customerReviewDetail?.comment?.length ?: 0)).toString()
            } else {
                maxCharacterCount.toString()
            }
            val comment = viewBinding.comment
            // Appends to the existing filters rather than replacing them, so filters already set
            // on the view stay active.
            comment.filters = comment.filters + InputFilter.LengthFilter(maxCharacterCount)
            // The text is restored before the watcher below is added, so restoring it does not
            // recount. The count keeps the value set above until the user types.
            comment.setText(viewModel.viewState.commentText)
            // Updates the remaining character count while typing
            comment.doAfterTextChanged {
                viewBinding.textCount.text = (response.textboxMaxChar - (it?.length ?: 0)).toString()
            }
            response.product?.let { product ->
                viewBinding.productImage.loadImage(product.imagePath)
                viewBinding.productName.text = product.name
            }
            response.review?.let { summary ->
                viewBinding.productRatingGroup.visibility =
                    if (summary.ratingAverage > 0.0 && summary.commentCount > 0) View.VISIBLE else View.GONE
                // Rounds up to the next half star: 3.2 becomes ceil(6.4) = 7, then 3.5. An average
                // of 4.0 stays 4.0.
                viewBinding.productRatingBar.rating =
                    (ceil((summary.ratingAverage.toFloat() * 2).toDouble()) / 2).toFloat()
                // formatCount is given the configured maximum as its cap for the displayed review
                // count.
                viewBinding.productReviewCount.text = getString(
                    R.string.x_reviews,
                    formatCount(summary.commentCount, resources.getInteger(R.integer.maxReviewCount))
                )
            }
            viewBinding.processingPersonalData.setText(R.string.processing_of_personal_data)
            viewBinding.processingPersonalData.setOnClickListener {
                navigate(ContentTemplateSheetAction(ContentTemplateType.ProcessingOfPersonalData))
            }
            // Without upload settings, the photo controls keep their current visibility.
            response.imageUploadSettings?.let { config ->
                viewBinding.uploadPhotoTv.visibility = if (config.imageUploadIsActive) View.VISIBLE else View.GONE
                viewBinding.uploadPhotoDescTv.visibility = if (config.imageUploadIsActive) View.VISIBLE else View.GONE
                viewBinding.uploadPhotoDescTv.text = config.imageUploadHelperText
            }
            val updateText = getString(R.string.ot_comment_update)
            val evaluateText = getString(R.string.ot_comment_evaluate)
            viewBinding.productCommentSend.text = isUpdate.ifTrueElse(updateText, evaluateText)
            // A missing status leaves the switch unchecked.
            viewBinding.showCustomerName.isChecked = reviewStatus?.selectedShowCustomerName.orFalse()
            // Each saved value is restored only if saveFormState stored one, so a first load keeps
            // the server values.
            viewModel.viewState.imageList?.let { imageAdapter.submitList(it) }
            viewModel.viewState.rating?.let {
                viewBinding.ratingBar.rating = (ceil((it.toFloat() * 2).toDouble()) / 2).toFloat()
            }
            viewModel.viewState.photoTvEnabled?.let { viewBinding.uploadPhotoTv.isEnabled = it }
            viewModel.viewState.applyBtnEnabled?.let { viewBinding.productCommentSend.isEnabled = it }
            // The listener is set after the checked state is restored, so restoring it does not
            // enable sending. Only a user toggle enables it.
            viewBinding.showCustomerName.setOnCheckedChangeListener { _, _ ->
                viewBinding.productCommentSend.isEnabled = true
            }
            viewBinding.noData.visibility = View.GONE
            viewBinding.commentContainer.visibility = View.VISIBLE
            viewBinding.buttonContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the post result on the error stream: shows its resources, then leaves the screen.
     * From a deeplink it goes to the main page; otherwise it may publish a result and pops back.
     */
    private fun showMessageDialog(e: OrderReviewPostUseCase.Result) {
        val messageDialog = e.resources
        DialogExt.showMessageModal(this, messageDialog.description, messageDialog.title)
        if (argsViewModel.isFromDeeplink) {
            autoOpenRateUsPopUp()
            NavigationHelper.getCurrentEntry(this).navigateToMainPage(null)
        } else {
            if (argsViewModel.reviewId.isNotEmpty()) {
                // An edit returns the updated review to the reviews pager under its edit key.
                setFragmentResult(
                    "MyReviewsPagerFragment Review Edit Tag",
                    bundleOf("updateReview" to e.review)
                )
            } else if (argsViewModel.isFromUnreviewedReviewsPage) {
                // A new review from the unreviewed page reports the order id, so the pager can
                // update that order.
                setFragmentResult(
                    "MyReviewsPagerFragment Make Review Tag ",
                    bundleOf("orderId" to argsViewModel.oid)
                )
            }
            autoOpenRateUsPopUp()
            navController().popBackStack()
        }
    }

    private fun autoOpenRateUsPopUp() {
        val viewModel = viewModel
        // The rate-us prompt is triggered only when totalCount is 4 or 5, both inclusive.
        if (viewModel.totalCount in 4..5) {
            viewModel.appBehaviour.appRatingBar.accept(RateUsPages.Review)
        }
    }

    private fun observeProduct(e: OrderReviewPostUseCase.Result) {
        // Throws if product is null, so the message stream must only emit results that carry the
        // next product to review.
        val product = e.product!!
        // Maps the result's product and resources into the sheet data. No web link is passed, so
        // the sheet's ReviewNext path relies on the deeplink.
        navigate(
            NextUnreviewedSheetAction(
                NextUnreviewedData(
                    nextReviewData = product.name,
                    remainingReviewCount = product.deliveryDate,
                    orderId = product.orderIdHashed,
                    deeplink = product.link,
                    webLink = null,
                    sheetsTitle = e.resources.title,
                    sheetsMessage = e.resources.description,
                )
            )
        )
    }

    /**
     * ShowToast shows a dialog and leaves at once. ShowComplaint stays on screen until the popup's
     * actions decide.
     */
    private fun observeEvent(m: ReviewFlag) {
        when (m) {
            is ShowToast -> {
                DialogHelper.showDialog(this) {
                    setIcon(m.isSuccess.ifTrueElse(R.drawable.vc_dialog_success, R.drawable.vc_dialog_fail))
                    setTitle(m.title)
                    setMessage(m.message)
                    setPositiveButton(R.string.warning_okay, null)
                }
                // finish waits until the fragment is resumed, so leaving can happen even while the
                // dialog is opening.
                finish()
            }
            is ShowComplaint -> {
                // Confirming reports the review; cancelling or closing the popup finishes once
                // (the shared flag keeps the dismiss after a button press from finishing again).
                ConfirmDialogBuilder(requireContext()).apply {
                    MultiActionLambda(m.complaintPopup, BooleanRef(), MakeCommentActionFactory(this@MakeCommentFragment, 0), CommentFragmentAction(this@MakeCommentFragment, 1), 0).invoke(this)
                }.create().show()
            }
        }
    }

    /** The no-data button follows the link of the result it shows. */
    private fun onResultButtonClick(resultInfo: ErrorResourceModel) {
        // The link comes from the same error resource that filled the panel.
        navController().navigateToDeepLink(resultInfo.buttonLink)
    }

    /**
     * Opens the gift diary flow with the offered reminder, marked as coming from the reviews page.
     */
    private fun observeAvailableReminderItem(z: AvailableReminderItem) {
        navigate(
            GiftDiaryFlowSheetAction(
                GiftDiaryFlowParams(z, ReminderPostUseCase.PageType.REVIEWS)
            )
        )
    }

    /**
     * Reports the order id to the pager before acting on either choice, so the pager hears about
     * the review whether the user closes or continues.
     */
    private fun onFragmentResultListener(c: NextUnreviewedSheet.Action) {
        setFragmentResult(
            "MyReviewsPagerFragment Make Review Tag ",
            bundleOf("orderId" to argsViewModel.oid)
        )
        when (c) {
            is NextUnreviewedSheet.Action.Close -> {
                if (argsViewModel.isFromDeeplink) {
                    NavigationHelper.getCurrentEntry(this).navigateToMainPage(null)
                } else {
                    navController().popBackStack()
                }
            }
            is NextUnreviewedSheet.Action.ReviewNext -> {
                val data = c.data
                // The deeplink is preferred, with the web link used only when the deeplink is
                // null.
                navController().navigateToDeepLink(data.deeplink ?: data.webLink)
            }
        }
    }

    /**
     * Submits a modified copy rather than changing the adapter's current list. Re-enables the
     * photo and send buttons because the list is now below its limit and has changed.
     */
    private fun removeImage(position: Int) {
        val items = imageAdapter.currentList.toMutableList()
        items.removeAt(position)
        imageAdapter.submitList(items)
        binding.uploadPhotoTv.isEnabled = true
        binding.productCommentSend.isEnabled = true
    }

    /**
     * Runs on the view's lifecycle scope, so the work stops when the view is destroyed.
     * invokeOnCompletion ends the loading state even if the work is cancelled or fails before its
     * last line.
     */
    fun setImageAdapter(list: List<File>) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
            val allowedImageFormats = viewModel.loading.value?.imageUploadSettings?.allowedImageFormats
            // Matching uses the exact extension string: photo.jpg is kept only if the list holds
            // "jpg". When no formats are known, no file is kept.
            val filteredList = if (allowedImageFormats != null) {
                list.filter { allowedImageFormats.contains(it.extension) }
            } else {
                emptyList()
            }
            // Scaling runs on the Default dispatcher so image work stays off the main thread.
            val scaledFileList = withContext(Dispatchers.Default) { prepareFileList(filteredList) }
            val items = imageAdapter.currentList.toMutableList()
            scaledFileList?.forEach { file -> items.add(ImagePathModel(file = file)) }
            imageAdapter.submitList(items)
            // The photo button turns off when the count equals the maximum, or 5 without settings:
            // adding a fifth photo with the default disables it.
            binding.uploadPhotoTv.isEnabled =
                items.size != (viewModel.loading.value?.imageUploadSettings?.maxImageCount ?: 5)
            binding.productCommentSend.isEnabled = true
            // The warning appears only if some file was dropped. Formats are joined in upper case,
            // so ["jpg","png"] shows as "JPG/PNG".
            if (list.size != filteredList.size) {
                val textColor = R.color.cod_gray
                val formats = viewModel.loading.value?.imageUploadSettings?.allowedImageFormats
                    ?.joinToString("/") { it.uppercase() }
                ConfirmDialogBuilder(requireContext()).apply {
                    iconResId = R.drawable.vc_dialog_fail
                    message = requireContext().getString(R.string.ot_comment_allowed_image_format_message, formats)
                    buttonTint = textColor
                    cancelable = true
                }.create().show()
            }
            viewModel.apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
        }.invokeOnCompletion { viewModel.apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }

    /**
     * Copies the current form into the view model's view state so commentObserver can restore it
     * later.
     */
    fun saveFormState() {
        val state = viewModel.viewState
        state.rating = binding.ratingBar.rating.toDouble()
        state.commentText = binding.comment.text.toString()
        state.imageList = imageAdapter.currentList
        state.photoTvEnabled = binding.uploadPhotoTv.isEnabled
        state.applyBtnEnabled = binding.productCommentSend.isEnabled
    }

    /**
     * Uses the configured maximum image size, or 5 without settings, and scales each file down to
     * it. A null list returns null; an empty list returns an empty list.
     */
    private suspend fun prepareFileList(fileList: List<File>?): List<File>? {
        val maxImageSize = viewModel.loading.value?.imageUploadSettings?.imageMaxSize ?: 5
        if (fileList == null) return null
        return fileList.map { file ->
            ImageSizeUtility.scaleDownImage(requireContext(), file, maxImageSize.toDouble())
        }
    }

    /**
     * Waits until the fragment is resumed before navigating, so the navigation is not tried while
     * the fragment is paused. Always reports the order id first, then goes to the main page when
     * opened from a deeplink, or pops back otherwise.
     */
    fun finish() {
        lifecycleScope.launch {
            withResumed {
                setFragmentResult(
                    "MyReviewsPagerFragment Make Review Tag ",
                    bundleOf("orderId" to argsViewModel.oid)
                )
                if (argsViewModel.isFromDeeplink) {
                    NavigationHelper.getCurrentEntry(this@MakeCommentFragment).navigateToMainPage(null)
                } else {
                    navController().popBackStack()
                }
            }
        }
    }

}
