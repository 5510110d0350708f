/*
 * Drives a screen that cancels or returns an order item, picking cancel or refund mode once from
 * the navigation arguments. proceed loads the order's details, and CancellationRefundStateDecider
 * turns them into a form step (FirstState). The user then picks a sub-reason and attaches photos,
 * and submit posts the request. The response replaces the form with a result step (SecondState);
 * unless it carries a warning, analytics are tracked, a post-sale request is sent and
 * SetResultSuccess is emitted. Screen data lives in the ViewState LiveData and one-shot commands
 * go through the Effect stream. viewModelState keeps load-response values used later by
 * openContract, onBack and analytics, so proceed must succeed before those are meaningful.
 */
package com.rallemex.rallemex.order

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.refund.CancellationRefundFragmentArgs
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.base.widget.OrderBasicInfoState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.customer.GetOrderCancelUseCase
import com.rallemex.rallemex.network.usecases.customer.GetOrderRefundUseCase
import com.rallemex.rallemex.network.usecases.customer.PostOrderRefundUseCase
import com.rallemex.rallemex.network.usecases.order.OrderCancelUseCase
import com.rallemex.rallemex.network.usecases.order.PostSaleUseCase
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.corev2.extension.isNotNull
import app.ui3.orFalse
import com.rallemex.corev2.extension.orZero
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.extension.update
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import com.seltavel.codex.models.CancellationRefundResponse
import app.model6.ImagePathModel
import com.seltavel.codex.models.ImageUploadSettings
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.Reason
import com.seltavel.codex.models.RefundSubReason
import com.seltavel.codex.models.SegmentOrderType
import segment.SaleResponse
import com.seltavel.codex.models.VerifyType
import com.seltavel.codex.models.order.CancelOrderRequest
import com.seltavel.codex.models.order.Notification
import com.seltavel.codex.models.order.PostCancelOrderResponse
import java.io.File
import com.rallemex.shared.managers.AnalyticsManager
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import unnamed.NavigationLink
import validation.MinNonSpaceValidator
import validation.PhotoCountValidator

/**
 * All view state is replaced through copies of immutable data classes rather than mutated in
 * place, so observers of state always receive a new ViewState object.
 */
class CancellationRefundViewModel(
    private val analyticsManager: AnalyticsManager,
    private val getOrderRefundUseCase: GetOrderRefundUseCase,
    private val getOrderCancelUseCase: GetOrderCancelUseCase,
    private val postOrderRefundUseCase: PostOrderRefundUseCase,
    private val postOrderCancelUseCase: OrderCancelUseCase,
    private val postSaleUseCase: PostSaleUseCase,
    private val cancellationRefundStateDecider: CancellationRefundStateDecider,
    savedStateHandle: SavedStateHandle
) : CSViewModel() {

    /**
     * One-shot commands for the hosting screen; each is written to mutableEvent and read through
     * getEvents rather than kept in ViewState.
     */
    sealed interface Effect {
        data class OpenCamera(val config: Config) : Effect
        data class OpenGallery(val maxSelection: Int) : Effect
        data class ShowWarning(val notification: Notification) : Effect
        data class OpenContract(val contract: String) : Effect
        data class NavigateByLink(val link: String) : Effect
        data object PopBackStack : Effect
        data object Validate : Effect
        data object SetResultSuccess : Effect

        data class SmsVerificationRequired(
            val phoneNumber: String,
            val customerToken: String,
            val verifyType: VerifyType
        ) : Effect
    }

    /**
     * Dropdown entry for a refund sub-reason; isSelected marks the user's choice, and payload
     * carries the sub-reason whose value is sent as the selected id.
     */
    data class SubReasonDropDownItem(
        override val key: Int,
        override val value: String,
        val isSelected: Boolean = false,
        val payload: RefundSubReason
    ) : AbsDropDownModel(), Parcelable {

        /**
         * Writes key, value, the flag as 1 or 0, then payload; createFromParcel must read the
         * fields in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(key)
            dest.writeString(value)
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeParcelable(payload, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SubReasonDropDownItem> {
            override fun createFromParcel(parcel: Parcel): SubReasonDropDownItem {
                // Reads back in write order; the non-null assertions throw if value or payload was
                // read back as null.
                return SubReasonDropDownItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable<RefundSubReason>(SubReasonDropDownItem::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SubReasonDropDownItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ViewState(
        val firstState: FirstState? = null,
        val secondState: SecondState? = null,
        val page: Page? = null
    ) {

        /**
         * Returns the selected item's payload value, or 0 when there is no form step or no
         * selection; that 0 is what both submit requests then send as the sub-reason id.
         */
        fun getSelectedSubReasonId(): Int {
            return firstState?.getSelectedSubReason()?.payload?.value.orZero
        }

        /**
         * With a form step on the cancel page this gives go_on, with a form step on the refund
         * page the send-request text; once firstState is null (after a submit response, or before
         * loading) it falls through to continue shopping.
         */
        fun getButtonText(context: Context): String {
            return when {
                firstState != null && page is Page.Cancel -> {
                    context.getString(R.string.go_on)
                }
                firstState != null && page is Page.Refund -> {
                    context.getString(R.string.cancellation_refund_send_request)
                }
                else -> {
                    context.getString(R.string.cancellation_refund_second_continue_shopping)
                }
            }
        }
    }

    /**
     * Defaults hold until handleRefundInfo copies response values in; before that, openContract
     * sends an empty contract and onBack an empty link.
     */
    data class ViewModelState(
        val refundContract: String = "",
        val refundType: Int = 0,
        val previousBackLink: String = "",
        val orderToken: String = "",
        val orderNumber: Int? = null,
        val totalPrice: Double? = null,
        val currencyCode: String? = null
    )

    data class FirstState(
        val basic: OrderBasicInfoState?,
        val reasons: List<SubReasonDropDownItem> = emptyList(),
        val reason: Reason?,
        val imageUploadSettings: ImageUploadSettings?,
        val notification: Notification,
        val isCheckBoxVisible: Boolean,
        val isVisibleImageUpload: Boolean,
        val uploadImages: List<ImagePathModel> = emptyList(),
        val dropDownHint: String = "",
    ) {
        /**
         * The first item flagged as selected, or null when the user has picked nothing yet.
         */
        fun getSelectedSubReason(): SubReasonDropDownItem? {
            return reasons.firstOrNull { it.isSelected }
        }

        /**
         * True only when the selected sub-reason's payload sets isDescriptionRequired; with no
         * selection the chain yields null and orFalse turns it into false.
         */
        fun isRefundAllowed(): Boolean {
            return getSelectedSubReason()?.payload?.isDescriptionRequired.orFalse()
        }

        fun isPhotoRequired(): Boolean {
            return getSelectedSubReason()?.payload?.isImageRequired.orFalse()
        }

        fun buildWarning(): MinNonSpaceValidator? {
            // A rule exists only when the selected sub-reason requires a description.
            return if (isRefundAllowed()) MinNonSpaceValidator(1, null) else null
        }

        /**
         * Example: maxImageCount 5, 2 images attached and upload visible gives true; with no
         * upload settings the limit is 0, so the result is always false.
         */
        fun canUploadMore(): Boolean{
            return uploadImages.size < (imageUploadSettings?.maxImageCount ?: 0) && this.isVisibleImageUpload
         }
            /**
             * A photo-count rule requiring one image exists only when the selected sub-reason sets
             * isImageRequired.
             */
            fun buildValidationError(): PhotoCountValidator? {
                return if (isPhotoRequired()) PhotoCountValidator(1) else null
            }
        }

    /**
     * Result step built by the decider from a cancel or refund submit response; it replaces
     * FirstState in ViewState.
     */
    data class SecondState(
        val basic: OrderBasicInfoState?,
        val alertSuccess: CharSequence,
        val alertWarning: CharSequence,
        val refundDetail: RefundDetailState? = null
    ) {
        /**
         * Chooses the refund label when refund details exist and the cancel label otherwise.
         */
        fun getRefundButtonText(context: Context): String = context.getString(if (refundDetail.isNotNull()) R.string.cancellation_refund_refund_product_to_return else R.string.cancellation_refund_cancel_product_to_return)
        fun isAlertWarningEmpty() = alertWarning.isEmpty()
        /**
         * Same condition as isRefundDetailReady: details present and the warning text has zero
         * length.
         */
        fun isRefundDetailWarningShown(): Boolean { return refundDetail != null && alertWarning.isEmpty() }
        fun isAlertWarningBlank(): Boolean { return alertWarning.isEmpty() }
        fun hasBasic() = this.basic != null
        fun isRefundDetailReady() = refundDetail != null && alertWarning.isEmpty()
    }

    data class RefundDetailState(
        val partialNumber: String,
        val defaultRefundCargoCompany: String,
        val deliveryDate: String,
        val warning: String
    )

    /**
     * Arguments are parsed lazily from the SavedStateHandle; the page property is evaluated in
     * init, so they are in practice read during construction.
     */
    private val argsLazy = lazy { createArgs(savedStateHandle) }
    private val mutableState = MutableLiveValue(ViewState())
    val state: LiveData<ViewState> = mutableState.toLiveData()
    private val mutableEvent = MutableLiveValue<Effect>()
    private val singleEvent = mutableEvent.toSingleEvent()
    /**
     * A plain field, not LiveData: changes here are not observed by the screen and only feed later
     * navigation, contract and analytics calls.
     */
    private var viewModelState = ViewModelState()

    /**
     * The page the arguments carry: a step with buttons is the refund page, any other step the
     * cancel page of its cancellation type.
     */
    private val page: Page by lazy {
        val step = getArgs().page
        if (step.isWithButtons()) Page.Refund else Page.Cancel(step.getAction().cancellationType)
    }

    init {
        // The decider receives the page before any of its create calls, since every load and
        // submit happens after construction.
        cancellationRefundStateDecider.setPage(page)
    }

    fun getArgs(): CancellationRefundArgs = argsLazy.value

    fun getEvents(): LiveData<Effect> = singleEvent

    /**
     * Runs on first display and again after a phone verification succeeds, reloading the details
     * for the current page.
     */
    fun proceed() {
        when (page) {
            is Page.Cancel -> loadCancelInfo()
            Page.Refund -> loadRefundInfo()
        }
    }

    fun onVerifyEvent(event: UserVerifyEmailViewModel.Event) {
        when (event) {
            is UserVerifyEmailViewModel.Event.Dismiss -> mutableEvent.value = Effect.PopBackStack
            is UserVerifyEmailViewModel.Event.VerifiedPhone -> proceed()
        }
    }

    /**
     * Refund and cancel loading differ only in request type; both results go to handleRefundInfo.
     */
    private fun loadRefundInfo() {
        val request = GetOrderRefundUseCase.Request(
            getArgs().p1,
            getArgs().p2
        )
        attach(getOrderRefundUseCase.execute(request) { handleRefundInfo(it) })
    }

    private fun loadCancelInfo() {
        val request = GetOrderCancelUseCase.Request(
            getArgs().p1,
            getArgs().p2,
            page.asCancel().cancellationType
        )
        attach(getOrderCancelUseCase.execute(request) { handleRefundInfo(it) })
    }

    private fun handleRefundInfo(result: CancellationRefundResponse) {
        // When verification is demanded, neither ViewState nor viewModelState changes; the screen
        // gets SmsVerificationRequired and later calls back through onVerifyEvent.
        if (result.smsVerificationRequired) {
            navigateToSmsVerification(result)
            return
        }
        mutableState.update { applyRefundResult(this, result, it) }
        // Stores values needed after loading: the contract for openContract, the order link for
        // onBack, and order number, amount and currency for the analytics calls.
        viewModelState = viewModelState.copy(
            refundContract = result.refundContract.orEmpty(),
            refundType = result.refundType,
            previousBackLink = result.orderLink,
            orderToken = result.orderToken,
            orderNumber = result.orderId?.toInt(),
            totalPrice = result.amount,
            currencyCode = result.currencyCode
        )
    }

    private fun navigateToSmsVerification(result: CancellationRefundResponse) {
        mutableEvent.value = Effect.SmsVerificationRequired(
            phoneNumber = result.phone,
            customerToken = getArgs().p2,
            verifyType = if (page is Page.Refund) VerifyType.Refund else VerifyType.Cancel
        )
    }

    internal fun onGalleryTypeSelected(type: GalleryType) {
        when (type) {
            is GalleryType.TakePicture -> {
                // The camera path passes no count limit; only the gallery path limits selection.
                val config = Config(
                    type = CameraType.Picture
                )
                mutableEvent.value = Effect.OpenCamera(config)
            }

            else -> {
                // Example: maxImageCount 5 with 2 images attached gives maxSelection 3; without a
                // form step both values are 0 and the gallery gets 0.
                val currentImageCount = state.value?.firstState?.uploadImages?.size.orZero
                val maxImageCount = state.value?.firstState?.imageUploadSettings?.maxImageCount.orZero
                val maxSelection = maxImageCount - currentImageCount
                mutableEvent.value = Effect.OpenGallery(maxSelection = maxSelection)
            }
        }
    }

    fun addImagePaths(paths: List<String>) {
        // Each path becomes an ImagePathModel wrapping a File; nothing checks here that the file
        // exists.
        val newImages = paths.map { ImagePathModel(file = File(it)) }
        // Appended after existing images; if there is no form step the list is left unchanged.
        mutableState.update { appendUploadedImages(newImages, it) }
    }

    fun removeImage(index: Int) {
        mutableState.update { removeImageAt(index, it) }
    }

    fun showWarningNotification() {
        // Emits only when a form step exists, since notification is read from FirstState.
        mutableState.value?.firstState?.notification?.let {
            mutableEvent.value = Effect.ShowWarning(notification = it)
        }
    }

    fun onCloseClicked() {
        // On the result step closing goes home; on the form step it asks the screen to validate
        // instead of leaving.
        val event = if (mutableState.value?.secondState != null) {
            Effect.NavigateByLink(NavigationLink.HOME.value)
        } else {
            Effect.Validate
        }
        mutableEvent.value = event
    }

    fun onBack(isFromOrderDetail: Boolean) {
        mutableEvent.value = if (isFromOrderDetail) {
            Effect.PopBackStack
        } else {
            // Falls back to the order link saved from the load response.
            Effect.NavigateByLink(link = viewModelState.previousBackLink)
        }
    }

    fun submit(images: List<File>, comment: String) {
        // Cancel requests ignore the images; only the refund path uploads them.
        when (page) {
            is Page.Cancel -> cancelOrder(comment)
            Page.Refund -> submitRefund(images, comment)
        }
    }

    private fun cancelOrder(comment: String) {
        // The sub-reason id is read from the current state at submit time, so it reflects the last
        // selectSubReason call.
        val viewState = mutableState.value
        val request = CancelOrderRequest(
            getArgs().p1,
            getArgs().p2,
            page.asCancel().cancellationType,
            viewState?.getSelectedSubReasonId().orZero,
            comment
        )
        attach(
            postOrderCancelUseCase.execute(request) { handleCancelResponse(it) }
        )
    }

    private fun CancellationRefundViewModel.handleCancelResponse(response: PostCancelOrderResponse) {
        // State is switched to the result step before the warning check, so the result step shows
        // even when the response carries a warning.
        mutableState.update {
            applyCancelResponse(response, it)
        }

        val hasWarning = !response.warningMessageModel?.message.isNullOrEmpty()
        // A non-empty warning stops here: no analytics, no post-sale request and no success
        // effect.
        if (hasWarning) {
            return
        }

        trackCancellation(response.analyticModel)
        // The post-sale request uses the order token from the response, or an empty string when
        // the response has no order.
        postSale(
            orderToken = response.order?.token.orEmpty(),
            orderProductToken = getArgs().p1,
            type = SegmentOrderType.PRODUCT_CANCELLED
        )
        mutableEvent.value = Effect.SetResultSuccess
    }

    /**
     * Dropping firstState sends getButtonText to the continue-shopping text and disables the
     * form-only actions.
     */
    private fun applyCancelResponse(it: PostCancelOrderResponse, viewState: ViewState): ViewState {
        return viewState.copy(
            firstState = null,
            secondState = cancellationRefundStateDecider.createCancelSecondState(
                it
            )
        )
    }

    private fun submitRefund(images: List<File>, comment: String) {
        val viewState = mutableState.value
        val request = PostOrderRefundUseCase.Request(
            getArgs().p1,
            getArgs().p2,
            viewState?.getSelectedSubReasonId().orZero,
            comment,
            images
        )

        attach(postOrderRefundUseCase.execute(request) { handleRefundResponse(it) })
    }

    private fun CancellationRefundViewModel.handleRefundResponse(message: OrderRefundMessage) {
        // Same flow as cancellation: switch to the result step first, then stop on a non-empty
        // warning.
        mutableState.update {
            applyRefundMessage(message, it)
        }

        val hasWarning = !message.warningMessageModel?.message.isNullOrEmpty()
        if (hasWarning) {
            return
        }

        // Despite its name, this only sends the refund analytics event; the post-sale request
        // comes next.
        postSaleRefund()
        postSale(
            orderToken = message.order?.token.orEmpty(),
            orderProductToken = getArgs().p1,
            type = SegmentOrderType.PRODUCT_RETURNED
        )
        mutableEvent.value = Effect.SetResultSuccess
    }

    private fun applyRefundMessage(
        message: OrderRefundMessage,
        viewState: ViewState
    ): ViewState {
        return viewState.copy(
            firstState = null,
            secondState = cancellationRefundStateDecider.createRefundSecondState(
                message
            )
        )
    }

    private fun postSale(
        orderToken: String,
        orderProductToken: String,
        type: SegmentOrderType
    ) {
        // A second network request whose result is routed by type to the matching analytics call.
        attach(
            postSaleUseCase.execute(
                PostSaleUseCase.Request(
                    orderToken,
                    orderProductToken,
                    type.value
                )
            ) { response -> handleSegmentResponse(type, response) }
        )
    }

    /**
     * The post-sale payload is asserted non-null, so a response without it throws here.
     */
    private fun handleSegmentResponse(type: SegmentOrderType, response: SaleResponse) {
        when (type) {
            SegmentOrderType.PRODUCT_CANCELLED -> {
                analyticsManager.trackCancelPostSale(response.postSale!!)
            }

            SegmentOrderType.PRODUCT_RETURNED -> {
                analyticsManager.trackReturnPostSale(response.postSale!!)
            }
        }
    }

    private fun trackCancellation(analyticModel: PostCancelOrderResponse.AnalyticModel?) {
        // Missing analytics data becomes the literal text "null" for days and branch, an empty
        // category, and order number 0 if nothing was loaded; revenue and currency may be passed
        // as null.
        analyticsManager.trackCancel(
            amountOfDaysAfterPurchase = analyticModel?.amountOfDaysAfterPurchase?.toString()
                ?: "null",
            branchId = analyticModel?.branchId?.toString() ?: "null",
            categoryName = analyticModel?.categoryName.orEmpty(),
            orderNumber = viewModelState.orderNumber.orZero,
            revenue = viewModelState.totalPrice,
            currency = viewModelState.currencyCode
        )
    }

    private fun postSaleRefund() {
        // Unlike trackCancel, the order number is passed as is and may be null.
        analyticsManager.trackRefund(
            orderNumber = viewModelState.orderNumber,
            revenue = viewModelState.totalPrice,
            currency = viewModelState.currencyCode
        )
    }

    fun onLinkClicked(link: String) {
        mutableEvent.value = Effect.NavigateByLink(link)
    }

    fun openContract() {
        mutableEvent.value = Effect.OpenContract(viewModelState.refundContract)
    }

    fun selectSubReason(item: SubReasonDropDownItem) {
        // Marks the given item and clears every other one, so the form holds a single choice.
        mutableState.update {
            markSubReasonSelected(item, it)
        }
    }

    companion object {
        /**
         * The fragment arguments are read from the SavedStateHandle and only their payload is
         * kept.
         */
        private fun createArgs(savedStateHandle: SavedStateHandle) =
            CancellationRefundFragmentArgs.fromSavedStateHandle(
                savedStateHandle
            ).payload

        /**
         * Takes the view model to reach its decider and page; setting page here is what lets
         * getButtonText tell cancel from refund.
         */
        private fun applyRefundResult(
            model: CancellationRefundViewModel,
            result: CancellationRefundResponse,
            viewState: ViewState
        ): ViewState {
            return viewState.copy(
                firstState = model.cancellationRefundStateDecider.createFirstState(result),
                page = model.page
            )
        }

        /**
         * Matching uses data-class equality over all fields, including isSelected. Example: items
         * A and B with B passed exactly as stored gives A false and B true; a passed copy
         * differing in any field matches nothing and clears every selection.
         */
        private fun markSubReasonSelected(
            item: SubReasonDropDownItem,
            viewState: ViewState
        ): ViewState {
            val firstState = viewState.firstState?.copy(
                reasons = viewState.firstState!!.reasons.map {
                    it.copy(isSelected = it == item)
                }
            )
            return viewState.copy(firstState = firstState)
        }

        private fun appendUploadedImages(
            images: List<ImagePathModel>,
            viewState: ViewState
        ): ViewState {
            // Without a form step nothing is appended and firstState stays null.
            val firstState = viewState.firstState?.let {
                it.copy(uploadImages = it.uploadImages + images)
            }
            return viewState.copy(firstState = firstState)
        }

        /**
         * Rebuilds the list without the given index. Example: [a, b, c] with position 1 gives [a,
         * c]; an out-of-range position keeps every image.
         */
        private fun removeImageAt(position: Int, viewState: ViewState): ViewState {
            val firstState = viewState.firstState?.let {
                val uploadImages = mutableListOf<ImagePathModel>()
                it.uploadImages.forEachIndexed { index, item ->
                    if (index != position) {
                        uploadImages.add(item)
                    }
                }
                it.copy(uploadImages = uploadImages)
            }
            return viewState.copy(firstState = firstState)
        }
    }
}
