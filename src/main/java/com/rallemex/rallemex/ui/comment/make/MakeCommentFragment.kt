package com.rallemex.rallemex.ui.comment.make

import app.review.MakeCommentFragmentArgs
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.registerImagePicker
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
import com.rallemex.rallemex.network.model.RateUsPages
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
import compose.ComplaintPopupContent
import compose.showComposeDialog
import app.inject.InjectableFragment
import app.additionalproduct.SpacingItemDecoration
import dialogs.showAlertDialog
import dialogs.showErrorDialog
import dialogs.showInfoDialog
import dialogs.showSuccessDialog
import app.ui3.dpToPx
import directions.DeeplinkTarget
import app.navigation.directions.ActionGlobalGiftDiaryFlowSheet as GiftDiaryFlowSheetAction
import app.navigation.directions.ActionGlobalNextUnreviewedSheet as NextUnreviewedSheetAction
import api.error.ApiError
import helpers.ifTrueElse
import app.ui3.orFalse
import com.rallemex.corev2.extension.orZero
import app.ui3.setSafeClickListener as setOnSingleClickListener
import app.ui3.setupWithDecorators as setup
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navController
import owners.dialogOwner
import permissions.createPermissionManager
import popup.PopupBuilder
import results.setResultListener
import routing.navigate
import routing.openDeeplink
import spans.setClickableText
import comment.photo.UploadPhotoAdapter
import app.util2.AppUtils
import app.text2.TextHelper.formatCount

@SuppressLint("ClickableViewAccessibility")
class MakeCommentFragment : InjectableFragment(12) {

    override fun getScreenName() =
        if (argsViewModel.isEdit) "Review Edit" else "Review Add"

    /**
     * After showing the error, this screen is left.
     */
    override fun showAlert(it: ApiError) {
        showAlertDialog(it.title, it.message)
        navController().popBackStack()
    }

    internal val viewModel by viewModels<MakeCommentViewModel>()
    /**
     * Detaches the adapter when the binding is torn down, because the adapter is a fragment
     * property that outlives the view.
     */
    internal val binding by viewBindingFragmentWithCallbacks(FragmentMakeCommentBinding::bind) { it.rv.adapter = null }
    private val argsViewModel by navArgs<MakeCommentFragmentArgs>()

    private val permissionHelper = createPermissionManager()
    internal val imageAdapter by lazy { UploadPhotoAdapter(this::removeImage) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val itemDecoration by lazy { SpacingItemDecoration(90) }
    internal val validator by validator { requireContext() }
    private val imagePicker = registerImagePicker { files -> setImageAdapter(files) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When editing, send starts disabled. It is enabled by toggling the name checkbox, by
        // adding or removing images, or by a saved form state.
        binding.productCommentSend.isEnabled = !argsViewModel.isEdit
        binding.uploadPhotoTv.setOnSingleClickListener { imagePicker.launch() }
        binding.productCommentSend.setOnClickListener { viewModel.submit(argsViewModel) }
        binding.commentCriteria.setOnSingleClickListener { viewModel.onCommentCriteriaClick() }
        // Returning false leaves the touch for the view's own handling.
        binding.commentContainer.setOnTouchListener { _, event ->
            false
        }
        binding.comment.setOnTouchListener { _, event ->
            false
        }
        binding.rv.setup(imageAdapter, layoutManager, listOf(itemDecoration))
        viewModel.orderReviewResult.observe(viewLifecycleOwner, this::commentObserver)
        viewModel.messageDialog.observe(viewLifecycleOwner, this::showMessageDialog)
        viewModel.productResult.observe(viewLifecycleOwner, this::observeProduct)
        viewModel.eventFlow.observe(viewLifecycleOwner, this::observeEvent)
        viewModel.reminderItem.observe(viewLifecycleOwner, this::observeAvailableReminderItem)
        // API errors also close this screen.
        viewModel.apiErrorHandler.bind(this, null) { navController().popBackStack() }

        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating ->
            binding.ratingError.visibility = View.GONE
        }

        NextUnreviewedSheet.onResult(this, this::onFragmentResultListener)

        // Uses the enclosing class name when GiftDiaryFlowResult is nested, otherwise the literal
        // name. The listener clears the result so it is not delivered again.
        val resultKey = GiftDiaryFlowResult::class.java.enclosingClass?.simpleName ?: "GiftDiaryFlowResult"
        setResultListener(resultKey) { _ -> clearFragmentResult(resultKey) }
    }

    private fun commentObserver(response: CustomerCommentResponse) {
        val viewBinding = binding
        val isUpdate = response.isUpdate
        val maxCharacterCount = response.maxCharacterCount
        val texts = response.texts
        val reviewStatus = response.reviewStatus
        // The no-data screen is shown only for a new review that is already reviewed or not
        // reviewable. A null reviewStatus falls through to the form.
        if (!isUpdate && (reviewStatus?.isAlreadyReviewed == true || reviewStatus?.isReviewable == false)) {
            reviewStatus?.resultInfo?.let { resultInfo ->
                if (!argsViewModel.isFromUnreviewed) {
                    viewBinding.noData.setButtonText(resultInfo.buttonText)
                    viewBinding.noData.setOnClickListener { viewModel.onResultButtonClick(resultInfo) }
                }
                val noData = viewBinding.noData
                noData.setIcon(
                    resultInfo.isSuccess.ifTrueElse(R.drawable.vc_no_data_success, R.drawable.vc_no_data_fail)
                )
                noData.setTitle(resultInfo.title)
                noData.setBody(resultInfo.body)
            }
            // The no-data view is shown even when resultInfo is null, so it keeps its default
            // content.
            viewBinding.noData.visibility = View.VISIBLE
            viewBinding.buttonContainer.visibility = View.GONE
            viewBinding.uploadPhotoTv.visibility = View.GONE
            viewBinding.uploadPhotoDescTv.visibility = View.GONE
        } else {
            viewBinding.givePointToProduct.text = texts?.givePointTitle
            viewBinding.reviewBoughtProduct.text = texts?.boughtProductTitle
            viewBinding.commentParent.placeholderText = texts?.commentPlaceholder
            viewBinding.textCount.text = if (isUpdate) {
                (maxCharacterCount - response.existingReview?.detail?.comment?.length.orZero()).toString()
            } else {
                maxCharacterCount.toString()
            }
            val comment = viewBinding.comment
            // Appends the limit to the existing filters instead of replacing them.
            comment.filters = comment.filters + InputFilter.LengthFilter(maxCharacterCount)
            comment.setText(viewModel.formState.comment)
            // Updates the remaining character count while typing
            comment.doAfterTextChanged {
                viewBinding.textCount.text = (response.maxCharacterCount - (it?.length ?: 0)).toString()
            }
            response.product?.let { product ->
                viewBinding.productImage.loadImage(product.imageUrl)
                viewBinding.productName.text = product.name
            }
            response.reviewSummary?.let { summary ->
                viewBinding.productRatingGroup.visibility =
                    if (summary.averageRating > 0.0 && summary.reviewCount > 0) View.VISIBLE else View.GONE
                viewBinding.productRatingBar.rating =
                    (ceil((summary.averageRating.toFloat() * 2).toDouble()) / 2).toFloat()
                viewBinding.productReviewCount.text = getString(
                    R.string.x_reviews,
                    formatCount(summary.reviewCount, resources.getInteger(R.integer.maxReviewCount))
                )
            }
            viewBinding.processingPersonalData.setClickableText(R.string.processing_of_personal_data) {
                viewModel.onPersonalDataClick()
            }
            response.config?.let { config ->
                viewBinding.uploadPhotoTv.visibility = if (config.isImageUploadEnabled) View.VISIBLE else View.GONE
                viewBinding.uploadPhotoDescTv.visibility = if (config.isImageUploadEnabled) View.VISIBLE else View.GONE
                viewBinding.uploadPhotoDescTv.text = config.imageUploadDescription
            }
            val updateText = getString(R.string.ot_comment_update)
            val evaluateText = getString(R.string.ot_comment_evaluate)
            viewBinding.productCommentSend.text = isUpdate.ifTrueElse(updateText, evaluateText)
            viewBinding.showCustomerName.isChecked = reviewStatus?.showCustomerName.orFalse()
            viewModel.formState.images?.let { imageAdapter.submitList(it) }
            viewModel.formState.rating?.let {
                // Same half-star rounding as the summary bar.
                viewBinding.ratingBar.rating = (ceil((it.toFloat() * 2).toDouble()) / 2).toFloat()
            }
            viewModel.formState.isUploadEnabled?.let { viewBinding.uploadPhotoTv.isEnabled = it }
            viewModel.formState.isSendEnabled?.let { viewBinding.productCommentSend.isEnabled = it }
            // Any change to the checkbox enables sending.
            viewBinding.showCustomerName.setOnCheckedChangeListener { _, _ ->
                viewBinding.productCommentSend.isEnabled = true
            }
            viewBinding.noData.visibility = View.GONE
            viewBinding.commentContainer.visibility = View.VISIBLE
            viewBinding.buttonContainer.visibility = View.VISIBLE
        }
    }

    private fun showMessageDialog(e: OrderReviewPostUseCase.Result) {
        val messageDialog = e.dialog
        showInfoDialog(messageDialog.title, messageDialog.message)
        // Deeplink entries go to home instead of popping back. The rate-us check runs on both
        // paths.
        if (argsViewModel.isFromDeeplink) {
            autoOpenRateUsPopUp()
            AppUtils.navigateToHome(navController(), null)
        } else {
            if (argsViewModel.isEdit) {
                setFragmentResult(
                    "MyReviewsPagerFragment Review Edit Tag",
                    bundleOf("updateReview" to e.updatedReview)
                )
            } else if (argsViewModel.isFromUnreviewed) {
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
        // The rate-us prompt is offered only for ratings of 4 or 5.
        if (viewModel.rating in 4..5) {
            viewModel.rateUsHelper.appRatingBar.accept(RateUsPages.Review)
        }
    }

    private fun observeProduct(e: OrderReviewPostUseCase.Result) {
        // Throws if nextReview is null, so productResult must only emit results that carry a next
        // review.
        val product = e.nextReview!!
        navigate(
            NextUnreviewedSheetAction(
                NextUnreviewedData(
                    nextReviewData = product.nextReviewData,
                    remainingReviewCount = product.remainingReviewCount,
                    orderId = product.orderId,
                    deeplink = product.deeplink,
                    webLink = product.webLink,
                    sheetsTitle = e.dialog.title,
                    sheetsMessage = e.dialog.message,
                )
            )
        )
    }

    private fun observeEvent(m: MakeCommentViewModel.Event) {
        when (m) {
            is MakeCommentViewModel.Event.ShowToast -> {
                if (m.isSuccess) {
                    showSuccessDialog(m.title, m.message, dialogOwner())
                } else {
                    showErrorDialog(m.title, m.message, dialogOwner())
                }
                finish()
            }
            is MakeCommentViewModel.Event.ShowComplaint -> {
                val complaintPopup = m.complaintPopup
                val onSecondaryClick: () -> Unit = { navController().popBackStack() }
                val onPrimaryClick: () -> Unit = { finish() }
                // Guards against handling the primary action more than once
                var isHandled = false
                // Primary clicks after the first are ignored, so finish runs once.
                showComposeDialog(false) {
                    ComplaintPopupContent(
                        popup = complaintPopup,
                        onPrimaryClick = {
                            if (!isHandled) {
                                isHandled = true
                                onPrimaryClick()
                            }
                        },
                        onSecondaryClick = onSecondaryClick,
                    )
                }
            }
        }
    }

    private fun observeAvailableReminderItem(z: AvailableReminderItem) {
        navigate(
            GiftDiaryFlowSheetAction(
                GiftDiaryFlowParams(z, ReminderPostUseCase.PageType.REVIEWS)
            )
        )
    }

    private fun onFragmentResultListener(c: NextUnreviewedSheet.Action) {
        // The result is posted before either action is handled, so the reviews list is told about
        // this order whether the sheet is closed or the next review is opened.
        setFragmentResult(
            "MyReviewsPagerFragment Make Review Tag ",
            bundleOf("orderId" to argsViewModel.oid)
        )
        when (c) {
            is NextUnreviewedSheet.Action.Close -> {
                if (argsViewModel.isFromDeeplink) {
                    AppUtils.navigateToHome(navController(), null)
                } else {
                    navController().popBackStack()
                }
            }
            is NextUnreviewedSheet.Action.ReviewNext -> {
                val data = c.data
                openDeeplink(DeeplinkTarget.create(data.deeplink, data.webLink))
            }
        }
    }

    private fun removeImage(position: Int) {
        val items = imageAdapter.currentList.toMutableList()
        // position must be a valid index in the current list. After a removal the count is below
        // the maximum, so upload is enabled again.
        items.removeAt(position)
        imageAdapter.submitList(items)
        binding.uploadPhotoTv.isEnabled = true
        binding.productCommentSend.isEnabled = true
    }

    fun setImageAdapter(list: List<File>) {
        viewLifecycleOwner.lifecycleScope.b {
            viewModel.loadingStateManager.show(LoadingState.Type.MAIN)
            val allowedImageFormats = viewModel.commentResponse.value?.config?.allowedImageFormats
            // If the config or its allowed formats are missing, every picked file is dropped. Any
            // non-empty pick then triggers the format popup below.
            val filteredList = if (allowedImageFormats != null) {
                list.filter { allowedImageFormats.contains(it.extension) }
            } else {
                emptyList()
            }
            // Resizing runs on the default dispatcher, off the main thread.
            val scaledFileList = withContext(Dispatchers.Default) { prepareFileList(filteredList) }
            val items = imageAdapter.currentList.toMutableList()
            scaledFileList?.forEach { file -> items.add(ImagePathModel(file = file)) }
            imageAdapter.submitList(items)
            // Upload is disabled only when the count equals the maximum, which defaults to 5
            // without a config.
            binding.uploadPhotoTv.isEnabled =
                items.size != (viewModel.orderReviewResult.value?.config?.maxImageCount ?: 5)
            binding.productCommentSend.isEnabled = true
            // Shown when at least one picked file had an extension outside the allowed formats.
            if (list.size != filteredList.size) {
                val textColor = R.color.cod_gray
                val formats = viewModel.orderReviewResult.value?.config?.allowedImageFormats
                    ?.joinToString("/") { it.uppercase() }
                PopupBuilder().apply {
                    icon = R.drawable.vc_dialog_fail
                    iconSize = dpToPx(90)
                    titleColor = textColor
                    textAppearance = R.style.CS_TextAppearance_Bold_15
                    message = requireContext().getString(R.string.ot_comment_allowed_image_format_message, formats)
                    buttonColor = textColor
                    isCancelable = true
                }.show(this@MakeCommentFragment)
            }
            viewModel.loadingStateManager.hide(LoadingState.Type.MAIN)
        }.invokeOnCompletion { viewModel.loadingStateManager.hide(LoadingState.Type.MAIN) }
    }

    /**
     * Captures what commentObserver restores when the view is rebuilt: rating, text, images and
     * button states.
     */
    fun saveFormState() {
        val state = viewModel.formState
        state.rating = binding.ratingBar.rating.toDouble()
        state.comment = binding.comment.text.toString()
        state.images = imageAdapter.currentList
        state.isUploadEnabled = binding.uploadPhotoTv.isEnabled
        state.isSendEnabled = binding.productCommentSend.isEnabled
    }

    private suspend fun prepareFileList(fileList: List<File>?): List<File>? {
        // Defaults to 5 MB when no config is loaded. A null list yields null, so nothing is added.
        val maxImageSize = viewModel.orderReviewResult.value?.config?.maxImageSizeMb ?: 5
        if (fileList == null) return null
        return fileList.map { file ->
            val uri = Uri.fromFile(file)
            val context = requireContext()
            val path = AppUtils.getPath(uri, context)
            ImageSizeUtility.resize(requireContext(), File(path), maxImageSize)
        }
    }

    private fun finish() {
        lifecycleScope.launch {
            // Posting the result and navigating wait until the fragment is resumed. They run once
            // it returns to the foreground.
            withResumed {
                setFragmentResult(
                    "MyReviewsPagerFragment Make Review Tag ",
                    bundleOf("orderId" to argsViewModel.oid)
                )
                if (argsViewModel.isFromDeeplink) {
                    AppUtils.navigateToHome(navController(), null)
                } else {
                    navController().popBackStack()
                }
            }
        }
    }

}
