/*
 * Shows the detail screen for one tracked order and lets the user act on it: pay, cancel, refund,
 * reserve, comment, view the invoice, track the cargo, edit the video card and follow the driver
 * on a map. The parameterless onViewCreated first gates everything behind checkOrderAccess, which
 * stores the order in orderProduct. Only after that does it initialise OrderDetailViewModel,
 * attach observers and click listeners, and bind the views. All binding and click handling read
 * the same viewModel.viewData, so a refresh or an incoming result updates viewData and then
 * rebinds either the whole screen or just the updatable list. Map state (googleMap, driverMarker,
 * receiverMarker) is shared by onMapReady, updateMapMarkers and the two fit helpers. EventBus
 * subscriptions live only between onResume and onPause.
 */
package com.rallemex.rallemex.order

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.editdatepicker.EditDatePickerFragment
import com.rallemex.rallemex.network.usecases.checkout.ContractType
import com.rallemex.rallemex.order.event.OrderProductInfoEvent
import com.rallemex.rallemex.reminder.event.ReminderChangedEvent
import com.rallemex.rallemex.ui.camerax.CameraXFragment
import com.rallemex.rallemex.ui.camerax.model.CameraPageType
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.checkout.whereToGo.data.OrderReceiverUpdate
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import com.rallemex.rallemex.ui.videocard.model.VideoCardState
import com.rallemex.corev2.extension.isTrue
import com.rallemex.databinding.OrderDetailFragmentBinding
import com.seltavel.codex.models.CustomerVerify
import com.seltavel.codex.models.DateInformation
import com.seltavel.codex.models.OrderCodeType
import com.seltavel.codex.models.OrderProductCancelReason
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.order.ArMessageDetailViewModel
import com.seltavel.codex.models.order.OrderProductArMessageView
import com.seltavel.codex.models.order.OrderProductCardView
import com.seltavel.codex.models.order.OrderTrackingResultViewModel
import com.seltavel.codex.models.order.QuickRegisterViewModel
import com.seltavel.codex.models.order.WalletRefundSuccessModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseActivityContract
import unnamed.BrowserHelper
import unnamed.CameraXFragmentArgs
import unnamed.CancelReasonDialog
import unnamed.ChangeableFieldRowHolder
import unnamed.ChatWithSellerFragmentArgs
import unnamed.DeepLinkType
import unnamed.GenericAdapter
import unnamed.LineItemDecoration
import unnamed.MainNavGraphDirections
import unnamed.OrderDetailFragmentBase
import unnamed.OrderInfoRowHolder
import unnamed.SharedPrefHelper
import unnamed.UserSession
import app.model3.VideoCardCreateOrUpdateFragmentArgs
import unnamed.WalletDialogs
import unnamed.WalletRefundFlow
import unnamed.createSafeRunner
import unnamed.debugCheck
import unnamed.dialog
import unnamed.formatPrice
import unnamed.navDirectionsOf
import unnamed.navigateBack
import unnamed.navigateToUrl
import unnamed.runSafely
import unnamed.toRefundTrackingArgs
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Implements OnMapReadyCallback so bindOrderDetails can hand itself to getMapAsync and receive the
 * map in onMapReady.
 */
class OrderDetailFragment : OrderDetailFragmentBase(), OnMapReadyCallback {
    companion object {
        /**
         * Keys of the arguments bundle; checkOrderAccess, onViewCreated, onCreate and
         * updateFromNewOrderButtons read values back under these same keys.
         */
        const val ORDER_KEY = "ORDER"
        const val REGISTER_KEY = "REGISTER"
        const val MAIL_KEY = "EMAIL"
        const val CUSTOMER_TOKEN_KEY = "CUSTOMER_TOKEN"
        const val FROM_THANKS = "FROM_THANKS"
        const val FROM_NEW_ORDER_DETAIL = "FROM_NEW_ORDER_DETAIL"

        /**
         * Builds the fragment with the bundle from createArguments; both navigation-origin flags
         * default to false, so a caller that omits them gets no custom back handling.
         */
        fun newInstance(
            order: OrderTrackingResultViewModel,
            quickRegisterViewModel: QuickRegisterViewModel?,
            customerToken: String,
            email: String,
            fromThanks: Boolean = false,
            customerVerify: CustomerVerify?,
            fromNewOrderDetail: Boolean = false,
        ) = OrderDetailFragment().apply {
            arguments = createArguments(
                order = order,
                quickRegisterViewModel = quickRegisterViewModel,
                customerToken = customerToken,
                email = email,
                fromThanks = fromThanks,
                customerVerify = customerVerify,
                fromNewOrderDetail = fromNewOrderDetail,
            )
        }

        /**
         * The order, register model and customerVerify are stored as Parcelables and read back
         * with getParcelable; token and email are stored as strings that onViewCreated turns into
         * empty strings when absent.
         */
        fun createArguments(
            order: OrderTrackingResultViewModel,
            quickRegisterViewModel: QuickRegisterViewModel?,
            customerToken: String,
            email: String,
            fromThanks: Boolean,
            customerVerify: CustomerVerify?,
            fromNewOrderDetail: Boolean,
        ) = bundleOf(
            ORDER_KEY to order,
            REGISTER_KEY to quickRegisterViewModel,
            CUSTOMER_TOKEN_KEY to customerToken,
            MAIL_KEY to email,
            FROM_THANKS to fromThanks,
            "" to customerVerify,
            FROM_NEW_ORDER_DETAIL to fromNewOrderDetail,
        )

        /**
         * Lets a calling fragment receive the refresh flag posted by the FROM_NEW_ORDER_DETAIL
         * back callback in onCreate; a bundle without the flag yields false. The listener and the
         * result share a request key, so both fragments must use the same parent fragment manager.
         */
        fun setRefreshListener(fragment: Fragment, refresh: (Boolean) -> Unit) {
            fragment.setFragmentResultListener("OrderDetailFragment_Request") { key, bundle ->
                if (key == "OrderDetailFragment_Request") refresh.invoke(
                    bundle.getBoolean(
                        "OrderDetailFragment_Refresh",
                        false
                    )
                )
            }
        }

    }

    /*==========================================  Base  ===========================================*/

    private val binding: OrderDetailFragmentBinding by viewBinding(OrderDetailFragmentBinding::bind) {}

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var orderVerificationStrategy: OrderVerificationStrategy
    /**
     * Set only by onSecurityVerified, so the rerun of onViewCreated after verification skips
     * checkOrderAccess and shows the content.
     */
    private var securityVerified: Boolean = false

    @Inject
    lateinit var spHelper: SharedPrefHelper

    /**
     * Wraps the camera navigation in the video card click, which is also guarded by an
     * IllegalStateException catch.
     */
    private val safeRunner = createSafeRunner()

    override fun layout(): Int? = R.layout.order_detail_fragment

    /**
     * Both view models are obtained and registered before the access gate, so they exist even when
     * content stays hidden; viewModels returns the same fragment-scoped instances when this method
     * reruns from onSecurityVerified.
     */
    override fun onViewCreated() {
        debugCheck(activity is BaseActivityContract)
        val detailViewModel = viewModels<OrderDetailViewModel>().value
        registerInteractor(detailViewModel.coreInteractor)
        viewModel = detailViewModel
        debugCheck(activity is BaseActivityContract)
        val trackingViewModel = viewModels<OrderViewModel>().value
        registerInteractor(trackingViewModel.coreInteractor)
        orderViewModel = trackingViewModel
        setToolbarTitle(R.string.order_tracking)
        // When verification is still pending this fails, the content stays hidden, and the
        // observer set up in checkOrderAccess calls this method again later.
        if (securityVerified || checkOrderAccess()) {
            binding.orderDetailNestedScrollView.isVisible = true

            // First access creates the lazy refund flow, which forwards refund or cancel requests
            // to orderViewModel.refundOrCancel.
            walletRefundFlow.attach()

            // orderProduct was assigned by checkOrderAccess on an earlier pass, so it is safe to
            // pass here; a missing email or token becomes an empty string.
            arguments?.let {
                quickRegisterModel = it.getParcelable(REGISTER_KEY)
                viewModel.init(
                    orderProduct,
                    it.getParcelable(REGISTER_KEY),
                    it.getString(MAIL_KEY).orEmpty(),
                    it.getString(CUSTOMER_TOKEN_KEY).orEmpty()
                )
            }

            // The reminder-linked button reads its text and visibility from orderProduct rather
            // than viewData; a null visibility hides it.
            binding.ordertrackBtnLorroVo.text = orderProduct.reminderButtonText.orEmpty()
            binding.ordertrackBtnLorroVo.isVisible = orderProduct.reminderButtonVisible ?: false
            /*------------------------------------------ LiveData observer ---------------------------*/

            observe(viewModel.locations, ::onMapLocationsChanged)
            observe(viewModel.faqUrl, ::onFaqChanged)
            // refreshEvent rebinds the whole screen, while faqUrl both caches the URL and opens
            // it, so the FAQ click only needs to trigger a load once.
            observe(viewModel.refreshEvent, ::onRefreshRequested)
            observe(orderViewModel.errorMessage, ::showWarningDialog)
            observe(orderViewModel.refundSuccess, ::showRefundSuccess)
            observe(viewModel.warningMessage, ::showDialogWithMessage)
            observe(viewModel.cancelMessage, ::showCancelDialog)
            observe(orderViewModel.showDialog, ::onCommentRequested)

            // Every button shares clickListener, which dispatches on the clicked view's id.
            binding.ordertrackBtnTerms.setOnClickListener(clickListener)
            binding.ordertrackBtnCargoTrack.setOnClickListener(clickListener)
            binding.ordertrackBtnShowInvoice.setOnClickListener(clickListener)
            binding.ordertrackBtnShowInvoicePrepare.setOnClickListener(clickListener)
            binding.ordertrackBtnPay.setOnClickListener(clickListener)
            binding.ordertrackBtnQuestion.setOnClickListener(clickListener)
            binding.ordertrackBtnComment.setOnClickListener(clickListener)
            binding.otdRlQuickregister.setOnClickListener(clickListener)
            binding.odtBtnVideocardChange.setOnClickListener(clickListener)
            binding.orderdetailLlVideocard.setOnClickListener(clickListener)
            binding.ordertrackBtnCancel.setOnClickListener(clickListener)
            binding.includeReminder.ordertrackReminderBtn.setOnClickListener(clickListener)
            binding.otdIvProduct.setOnClickListener(clickListener)
            binding.otdTvName.setOnClickListener(clickListener)
            binding.ordertrackBtnRefund.setOnClickListener(clickListener)
            binding.ordertrackBtnDeliveryDetail.setOnClickListener(clickListener)
            binding.ordertrackBtnLorroVo.setOnClickListener(clickListener)
            binding.includeReminder.reminderTvDescription.text =
                getString(R.string.thanks_reminder_description, orderProduct.recipient.name)
            binding.otdTvFaq.setOnClickListener(clickListener)

            // Adapters must exist before bindOrderDetails submits items to them, so this order is
            // required.
            setupRecyclerViews()

            bindOrderDetails()

            // The same key is used to read the OrderProductCardView out of the result bundle in
            // onResultReceived.
            setFragmentResultListener("Update Card Message Key", ::onResultReceived)

        } else {
            // Reached when arguments or the order are missing, or verification is required; the
            // screen stays hidden until onSecurityVerified reruns setup.
            binding.orderDetailNestedScrollView.isVisible = false
        }
    }

    /**
     * Registers result listeners for the receiver sheet, the camera and the video card editor;
     * each result updates viewModel and redraws only the affected section.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WhereToGoSingleSheet.setReceiverUpdateListener(this) { result -> onReceiverUpdated(result) }
        CameraXFragment.setVideoResultListener(this) { videoUri -> onVideoCaptured(videoUri) }
        CameraXFragment.resetResult(this, "")
        VideoCardCreateOrUpdateFragment.setStateListener(this) { state -> onVideoCardStateChanged(state) }
    }

    /**
     * Back callbacks are tied to this fragment's lifecycle, so they go away with it. If both flags
     * are set, the dispatcher runs the most recently added enabled callback, so the
     * new-order-detail one wins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.getBoolean(FROM_THANKS)) {
                requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().navigateBack()
                    }
                })
            }

            if (it.getBoolean(FROM_NEW_ORDER_DETAIL)) {
                requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Tells the caller registered through setRefreshListener whether the view
                        // model recorded changes, then pops instead of using navigateBack.
                        setFragmentResult(
                            "OrderDetailFragment_Request", bundleOf(
                                "OrderDetailFragment_Refresh" to viewModel.hasChanges
                            )
                        )
                        findNavController().popBackStack()
                    }
                })
            }
        }
    }

    /**
     * Unregistering here means sticky events posted while paused are kept by EventBus and
     * delivered when onResume registers again.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * Runs after onViewCreated, so this quickRegisterModel-based visibility overrides the
     * viewData-based one set in bindOrderDetails.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        if (quickRegisterModel != null) {
            binding.otdRlQuickregister.visibility = View.VISIBLE
        } else {
            binding.otdRlQuickregister.visibility = View.GONE
        }
    }


    /**
     * Does nothing until onMapReady has stored the map. Once a driver marker exists, later calls
     * only move markers, skipping null positions. Before that, a marker is added for each non-null
     * position. The camera is refitted either way.
     */
    private fun updateMapMarkers(
        driverLocation: LatLng?,
        receiverLatLng: LatLng?,
    ) {
        googleMap?.let { map ->
            val currentDriverMarker = driverMarker
            if (currentDriverMarker != null) {
                driverLocation?.let { location -> currentDriverMarker.position = location }
                receiverMarker?.let { marker ->
                    receiverLatLng?.let { location -> marker.position = location }
                }
            } else {

                driverLocation?.let { location ->
                    driverMarker = map.addMarker(
                        MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_marker))
                    )
                }

                receiverLatLng?.let { location ->
                    receiverMarker = map.addMarker(
                        MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_receiver_marker))
                    )
                }
            }

            fitMapBounds()
        }
    }

    /**
     * Called on every getMapAsync from bindOrderDetails. Initial markers come from
     * viewData.mapDetail; later positions arrive through the locations LiveData after
     * startLocationUpdates. The loaded callback refits only once both markers exist.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        analyticsManager.sendEvent("Sipariş Detay", "Harita Görüntüleme")
        this.googleMap = googleMap
        this.googleMap?.apply {
            setOnMapLoadedCallback {
                fitMapIfReady()
            }
            uiSettings.isAllGesturesEnabled = true
            uiSettings.isMapToolbarEnabled = false
        }

        val driverLatLng = viewModel.viewData.mapDetail?.driverLocation?.let { model ->
            LatLng(
                model.latitude,
                model.longitude
            )
        }
        val receiverLatLng = viewModel.viewData.mapDetail?.receiverLocation?.let { model ->
            LatLng(
                model.latitude,
                model.longitude
            )
        }

        updateMapMarkers(driverLatLng, receiverLatLng)
        viewModel.startLocationUpdates()
    }

    /*----------------------------------------- onClick events ----------------------------------------*/

    @Subscribe
    fun onClick(pType: Int?) {
        // EventBus Int events choose the screen to open; infoPairs entries are read by index, so
        // codes 0 and 2 need at least two pairs.
        val orderModel = viewModel.viewData
        val infoPairs = viewModel.infoPairs

        // Codes not listed, for example 4, fall through the when and do nothing.
        when (pType!!) {
            // Clap information
            0 -> {
                // Passes the second pair's value before the first, the reverse of the sender-info
                // order under code 2.
                findNavController().navigate(
                    OrderDetailFragmentDirections.actionOrderDetailFragmentToClapInfo(
                        infoPairs[1].second.toString(),
                        infoPairs[0].second.toString(),
                        viewModel.viewData.bpiptCode
                    )
                )
            }
            // Receiver and delivery address
            1 -> findNavController().navigate(
                MainNavGraphDirections.actionGlobalWhereToGo(
                    OrderTrackArg(
                        viewModel.viewData.orderNumber,
                        viewModel.customerNumber.orEmpty(),
                        viewModel.viewData.bpiptCode,
                        viewModel.viewData.orderInfo.migrated.isTrue,
                    )
                )
            )
            // Sender information
            2 -> {
                // Sender name and detail come from the first two info pairs, in list order.
                val senderInfoArgs = SenderInfoArguments(
                    infoPairs[0].second.toString(),
                    infoPairs[1].second.toString()
                )
                findNavController().navigate(MainNavGraphDirections.actionGlobalSenderInfo(senderInfoArgs))
            }
            // Product customization
            3 -> {
                // A null customization list becomes an empty array so the destination always gets
                // a non-null argument.
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalCustomizeProduct(
                        viewModel.customizeProducts.orEmpty().toTypedArray()
                    )
                )
            }
            // Delivery date
            5 -> {
                // Date editing is a bottom sheet keyed by customer number and bpiptCode.
                openBottomSheet(
                    EditDatePickerFragment.newInstance(
                        viewModel.customerNumber.orEmpty(),
                        orderModel.bpiptCode
                    )
                )
            }
            6 -> {
                // Only an explicit true opens the dialog; false or null ignores the click.
                if (viewModel.viewData.reservable == true) {
                    showReserveDialog()
                }
            }
            7 -> {
                // A missing customer number is sent as an empty string.
                viewModel.requestSupport(viewModel.customerNumber.orEmpty(), orderModel.bpiptCode)
            }
        }
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Any sticky String event triggers a refresh. This handler does not remove the event, so the
     * last one is delivered again on every onResume registration.
     */
    fun changeUpdateButton(pEvent: String) {
        viewModel.refresh()
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Removing the sticky event stops it from hiding the reminder again on the next registration.
     */
    fun changedReminder(reminder: ReminderChangedEvent) {
        EventBus.getDefault().removeStickyEvent(reminder)
        binding.includeReminder.ordertrackReminderParent.visibility = View.GONE
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * A true value hides the comment button and false shows it, overriding what bindOrderDetails
     * chose from commentUrl.
     */
    fun onCommented(hasComment: Boolean) {
        EventBus.getDefault().removeStickyEvent(hasComment)
        binding.ordertrackBtnComment.visibility = if (hasComment) View.GONE else View.VISIBLE
    }

    /**
     * Created with the fragment, but it reads binding and viewModel only at click time, after
     * onViewCreated has set them.
     */
    private val clickListener = View.OnClickListener { view: View ->
        when (view.id) {
            // Edits an existing card: passes its video URL and id with false for the flag that
            // onVideoCaptured sets to true; without a detail the click is ignored.
            R.id.odt_btn_videocard_change -> {
                viewModel.viewData.arMessage.detail?.let {
                    findNavController().navigate(
                        R.id.videoCardCreateOrUpdateFragment,
                        VideoCardCreateOrUpdateFragmentArgs(
                            it.videoUrl,
                            viewModel.viewData.orderItemNumber,
                            false,
                            it.id,
                        ).toBundle()
                    )
                }
            }
            // Visibilities come from updateVideoCardSection. If the change button is visible the
            // click is delegated to it. If it is INVISIBLE, or the create button is not GONE, the
            // camera opens. With both GONE nothing happens.
            R.id.orderdetail_ll_videocard -> {
                // An existing card is edited through its change button, otherwise the camera is opened
                if (binding.odtBtnVideocardChange.visibility == View.VISIBLE) {
                    binding.odtBtnVideocardChange.performClick()
                } else if (binding.odtBtnVideocardChange.visibility != View.GONE ||
                    binding.ordertrackBtnVideocardCreateChapter.visibility != View.GONE
                ) {
                    try {
                        // Navigation can throw IllegalStateException, for example when no
                        // NavController is found; it is reported to Crashlytics instead of
                        // crashing.
                        safeRunner.runSafely { openCamera() }
                    } catch (exception: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
            // Opens every contract type for this order, identified by order number and bpiptCode.
            R.id.ordertrack_btn_terms -> {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalContract(
                        ContractType.ALL,
                        viewModel.viewData.orderNumber,
                        viewModel.viewData.bpiptCode
                    )
                )
            }
            // Day and month come from orderProduct's reminder date, not viewData; the remaining
            // ReminderModel fields are fixed constants.
            R.id.ordertrack_reminder_btn -> {
                val recipientName = orderProduct.recipient.name.orEmpty()
                val occasionName = orderProduct.occasion.name.orEmpty()
                val occasionTypeId = orderProduct.occasion.typeId
                val reminderDay = orderProduct.reminderDate.day
                val reminderMonth = orderProduct.reminderDate.month
                val orderDate = orderProduct.orderDate
                openBottomSheet(
                    ReminderDetailFragment.newInstance(
                        reminderModel = ReminderModel(
                            0,
                            reminderDay,
                            reminderMonth,
                            "",
                            recipientName,
                            occasionName,
                            0,
                            true,
                            0,
                            "",
                            occasionTypeId,
                            orderDate,
                            true
                        )
                    )
                )
            }
            // Image and name share one action; a null product URL ignores the click.
            R.id.otd_iv_product,
            R.id.otd_tv_name -> viewModel.viewData.productUrl?.let {
                findNavController().navigateToUrl(it)
            }
            // Without quick-register data in viewData the click does nothing.
            R.id.otd_rl_quickregister -> {
                viewModel.viewData.quickRegister?.let {
                    val direction = MainNavGraphDirections.actionGlobalQuickRegister(
                        email = it.email.orEmpty(),
                        registerToken = it.token.orEmpty()
                    )
                    findNavController().navigate(direction)
                }
            }
            // With a cached URL the web view opens directly; otherwise the view model loads it and
            // onFaqChanged navigates when it arrives.
            R.id.otd_tv_faq -> {
                if (faqUrl != null) {
                    findNavController().navigate(
                        MainNavGraphDirections.actionGlobalWebView(
                            url = faqUrl,
                            title = getString(R.string.order_trackdetail_faq),
                            hideBottomNavigation = true
                        )
                    )
                    sendScreenEvent("Support")
                } else {
                    viewModel.loadFaqUrl()
                }
            }
            // itemNumber is passed as showCancelReasons' orderNumber; a null reason list ignores
            // the click.
            R.id.ordertrack_btn_cancel -> {
                viewModel.viewData.cancelReasons?.let {
                    showCancelReasons(
                        it,
                        viewModel.viewData.itemNumber
                    )
                }
            }
            // Both cargo buttons open the same URL; bindOrderDetails shows this one only when the
            // status code is not 7 and the delivery-detail one only when it is 7.
            R.id.ordertrack_btn_cargo_track -> {
                viewModel.viewData.cargoTrackingUrl?.let {
                    BrowserHelper.openUrl(requireContext(), it)
                }
            }
            R.id.ordertrack_btn_comment -> {
                viewModel.viewData.commentUrl?.let {
                    findNavController().navigate(
                        MainNavGraphDirections.actionGlobalComment(it.url, it.title)
                    )
                }
            }
            R.id.ordertrack_btn_delivery_detail -> {
                viewModel.viewData.cargoTrackingUrl?.let {
                    BrowserHelper.openUrl(requireContext(), it)
                }
            }
            // Matched by the binding's runtime id; when branches are checked in order, so earlier
            // ids take precedence.
            binding.ordertrackBtnLorroVo.id -> {
                orderViewModel.createLorroVo(
                    viewModel.viewData.bpiptCode,
                    viewModel.viewData.reminderTypeId,
                    viewModel.viewData.cargoTrackingUrl
                )
            }
            // Opens payment for this order's paymentId, with false as the last argument.
            R.id.ordertrack_btn_pay -> {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalPayment(
                        viewModel.viewData.orderNumber,
                        viewModel.customerNumber,
                        viewModel.viewData.paymentId,
                        false
                    )
                )
            }
            // The chat destination receives bpiptCode as its order id.
            R.id.ordertrack_btn_question -> {
                findNavController().navigate(
                    navDirectionsOf(
                        R.id.dalveVoFragment,
                        ChatWithSellerFragmentArgs(orderId = viewModel.viewData.bpiptCode).toBundle()
                    )
                )
            }
            // The refund sheet gets the price split into amount and currency plus the wallet
            // tracking converted to refund arguments.
            R.id.ordertrack_btn_refund -> {
                openBottomSheet(
                    OrderRefundFragment.newInstance(
                        viewModel.viewData.bpiptCode,
                        viewModel.viewData.orderNumber,
                        viewModel.customerNumber.orEmpty(),
                        viewModel.viewData.itemNumber,
                        viewModel.viewData.price.amount,
                        viewModel.viewData.price.currency,
                        viewModel.viewData.walletTracking.toRefundTrackingArgs(),
                    )
                )
            }
            // HTML content wins over a URL. A URL opens in an external viewer through ACTION_VIEW.
            // With neither set the click does nothing.
            R.id.ordertrack_btn_show_invoice -> {
                viewModel.viewData.invoice?.let { invoiceModel ->
                    if (!invoiceModel.htmlContent.isNullOrEmpty()) {
                        findNavController().navigate(
                            MainNavGraphDirections.actionGlobalWebView(
                                title = getString(R.string.invoice_title),
                                htmlContent = invoiceModel.htmlContent
                            )
                        )
                    } else if (!invoiceModel.url.isNullOrEmpty()) {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(invoiceModel.url))
                        )
                    }
                }
            }
        }
    }

    /*--------------------------------- private helper methods ---------------------------------------------*/

    private lateinit var viewModel: OrderDetailViewModel

    /**
     * Handles actions and dialogs (refund, reserve, comment requests, errors), separate from
     * OrderDetailViewModel, which owns viewData.
     */
    private lateinit var orderViewModel: OrderViewModel

    /**
     * Built on first use. A null refundable amount is sent as -1, and the type chosen by the flow
     * is passed through unchanged.
     */
    private val walletRefundFlow by lazy {
        WalletRefundFlow(this) { args, type ->
            orderViewModel.refundOrCancel(
                orderNumber = args.orderNumber,
                customerNumber = args.customerNumber,
                bpiptCode = args.bpiptCode,
                selectedReason = args.selectedReason,
                refundableAmount = args.refundableAmount ?: -1,
                refundableAmountUnit = args.refundableAmountUnit,
                migrateStatus = args.migrateStatus,
                type = type,
            )
        }
    }

    private val handler = Handler()

    /**
     * Read by onResume to show or hide the quick-register row.
     */
    private var quickRegisterModel: QuickRegisterViewModel? = null
    /**
     * Cached after the map stub is inflated so repeated binds reuse the same map fragment.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Null until onMapReady; updateMapMarkers and fitMapBounds do nothing with the map while it is
     * null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Its presence tells updateMapMarkers to move existing markers rather than add new ones.
     */
    private var driverMarker: Marker? = null
    private var receiverMarker: Marker? = null

    /**
     * Runs once the map has loaded and only when both markers exist, whereas fitMapBounds itself
     * accepts one marker.
     */
    private fun fitMapIfReady() {
        if (driverMarker == null || receiverMarker == null) return
        fitMapBounds()
    }

    /**
     * Cached by onFaqChanged so later FAQ clicks skip the load.
     */
    private var faqUrl: String? = null

    /**
     * Opens the camera in video mode; the captured URI returns through setVideoResultListener to
     * onVideoCaptured.
     */
    private fun openCamera() {
        findNavController().navigate(
            R.id.cameraxFragment,
            CameraXFragmentArgs(CameraPageType.Video, true).toBundle()
        )
    }

    /**
     * The pair holds the driver position first and the receiver second; a null pair is ignored.
     */
    private fun onMapLocationsChanged(locations: Pair<LatLng?, LatLng?>?) {
        if (locations != null) {
            updateMapMarkers(locations.first, locations.second)
        }
    }

    /**
     * Each non-null emission both caches the URL and opens the FAQ page immediately.
     */
    private fun onFaqChanged(url: String?) {
        faqUrl = url
        if (url != null) {
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalWebView(
                    url = url,
                    title = getString(R.string.order_trackdetail_faq),
                    hideBottomNavigation = true
                )
            )
        }
    }

    /**
     * The emitted value is ignored; any emission rebinds the whole screen from current viewData.
     */
    private fun onRefreshRequested(refresh: Boolean?) {
        bindOrderDetails()
    }

    /**
     * A null message shows nothing. The dialog cannot be dismissed without OK. Logged-out users
     * get a refresh; logged-in users leave the screen.
     */
    private fun showWarningDialog(message: String?) {
        if (message != null) {
            dialog {
                setTitle(R.string.warning_info)
                setMessage(message)
                setCancelable(false)
                setPositiveButton(R.string.warning_okay) { _, _ ->
                    if (!spHelper.isLoggedIn) {
                        viewModel.refresh()
                    } else {
                        pressBack()
                    }
                }
            }
        }
    }

    /**
     * A null model shows empty title and message. The first action leaves when logged in and
     * otherwise refreshes, using UserSession rather than spHelper. The second opens the wallet
     * deep link under the account tab.
     */
    private fun showRefundSuccess(model: WalletRefundSuccessModel?) {
        val context = requireContext()
        WalletDialogs.createRefundSuccessDialog(
            context,
            model?.title ?: "",
            model?.message ?: "",
            {
                if (UserSession.getInstance().isLoggedIn) {
                    pressBack()
                } else {
                    viewModel.refresh()
                }
            },
            {
                findNavController().navigateToUrl(DeepLinkType.WALLET.url, R.id.bottomBarAccount, true)
            }
        ).show(this)
    }

    /**
     * Always leaves the screen on OK, even when the message is null.
     */
    private fun showDialogWithMessage(message: String?) {
        dialog {
            setTitle(R.string.warning_info)
            setMessage(message)
            setPositiveButton(R.string.warning_okay) { _, _ -> pressBack() }
        }
    }

    /**
     * Same OK outcome as showWarningDialog, but this dialog can be cancelled.
     */
    private fun showCancelDialog(message: String?) {
        dialog {
            setTitle(R.string.warning_info)
            setMessage(message)
            setPositiveButton(R.string.warning_okay) { _, _ ->
                if (!spHelper.isLoggedIn) {
                    viewModel.refresh()
                } else {
                    pressBack()
                }
            }
        }
    }

    /**
     * Yes marks the reservation pending before the request is sent; No only dismisses.
     */
    fun showReserveDialog() {
        dialog {
            setTitle(R.string.warning_info)
            setMessage(R.string.order_reserve_message)
            setPositiveButton(R.string.warning_yes) { _, _ ->
                viewModel.setReservationPending(true)
                orderViewModel.reserveOrder(
                    viewModel.viewData.bpiptCode,
                    viewModel.customerNumber.orEmpty()
                )
            }
            setNegativeButton(R.string.warning_no, null)
        }
    }

    /**
     * A null request shows nothing; the dialog acts through orderViewModel.
     */
    fun onCommentRequested(showDialog: OrderDialogs.DialogRequest?) {
        if (showDialog != null) {
            OrderDialogs.create(requireContext(), showDialog, orderViewModel).show(this)
        }
    }

    /**
     * Both lists sit inside the nested scroll view, so their own nested scrolling is off; only the
     * updatable list gets divider decoration.
     */
    private fun setupRecyclerViews() {
        infoAdapter = GenericAdapter(
            OrderInfoRowHolder::class.java,
            R.layout.ordertrackdetail_row_ll
        )
        updatableAdapter = GenericAdapter(
            ChangeableFieldRowHolder::class.java,
            R.layout.ordertrackdetail_row_changable_fields
        )

        binding.rvOrderInfos.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OrderDetailFragment.context)
            adapter = infoAdapter
        }

        binding.rvUpdateableFields.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OrderDetailFragment.context)
            addItemDecoration(LineItemDecoration(this@OrderDetailFragment.context))
            adapter = updatableAdapter
        }
    }

    /**
     * Assigned in setupRecyclerViews; every submitItems call below depends on that having run.
     */
    private lateinit var infoAdapter: GenericAdapter
    private lateinit var updatableAdapter: GenericAdapter

    /**
     * Applies the receiver change to viewData, then refreshes only the updatable list instead of
     * rebinding the screen.
     */
    private fun onReceiverUpdated(result: OrderReceiverUpdate) = with(viewModel) {
        updateReceiver(result)
        updatableAdapter.submitItems(viewData.updatableItems)
    }

    /**
     * Starts a new card from the captured video with true as the flag; a missing card id is sent
     * as an empty string.
     */
    private fun onVideoCaptured(videoUri: String) {
        findNavController().navigate(
            R.id.videoCardCreateOrUpdateFragment,
            VideoCardCreateOrUpdateFragmentArgs(
                videoUri,
                viewModel.viewData.orderItemNumber,
                true,
                viewModel.viewData.orderInfo.videoCardId ?: ""
            ).toBundle()
        )
    }

    /**
     * CreateOrUpdate becomes a new detail model, while Deleted clears it with null; the section is
     * then redrawn from the updated viewData.
     */
    private fun onVideoCardStateChanged(state: VideoCardState) {
        val model = when (state) {
            is VideoCardState.CreateOrUpdate -> ArMessageDetailViewModel(state.id, state.videoUrl)
            VideoCardState.Deleted -> null
        }
        viewModel.updateVideoCard(model)
        updateVideoCardSection(viewModel.viewData.arMessage)
    }

    /**
     * A bundle without the card view is ignored; otherwise the message is stored and the updatable
     * list refreshed.
     */
    private fun onResultReceived(requestKey: String, bundle: Bundle) {
        val cardView = bundle.getParcelable<OrderProductCardView>("Update Card Message Key") ?: return
        viewModel.updateCardMessage(cardView)
        updatableAdapter.submitItems(viewModel.viewData.updatableItems)
    }

    /**
     * Reapplies every view state from a single viewData snapshot; it runs on first setup and on
     * each refreshEvent, so each branch sets both visible and hidden cases.
     */
    private fun bindOrderDetails() {
        val orderViewData = viewModel.viewData

        binding.ordertrackBtnCancel.isVisible = orderViewData.cancelable == true
        // Status code 7 with a cargo URL shows delivery detail; the cargo-track button uses the
        // opposite status test further down.
        binding.ordertrackBtnDeliveryDetail.isVisible = orderViewData.status.code == 7 &&
                !orderViewData.cargoTrackingUrl.isNullOrEmpty()

        binding.otdIvProduct.setImageURI(orderViewData.imageUrl)

        if (orderViewData.mapDetail != null) {
            // A ViewStub loses its parent after inflating, so this check inflates the map only
            // once across rebinds.
            if (binding.otdMapStubbed.parent != null) binding.otdMapStubbed.inflate()
            if (mapFragment == null) {
                // The map fragment lives in the inflated stub, so it can only be found in the
                // child fragment manager after inflation.
                mapFragment = childFragmentManager.findFragmentById(R.id.otd_map) as? SupportMapFragment
            }
            // Each bind asks for the map again, so onMapReady runs again and re-reads mapDetail.
            mapFragment?.getMapAsync(this)

            binding.otdTvMapInfoMessage.apply {
                visibility = View.VISIBLE
                text = getString(R.string.ordertrackdetail_map_info, spHelper.settings.support.phoneNumber)
            }

        } else {
            // Without map data the info text is hidden, and so is an already inflated map.
            binding.otdTvMapInfoMessage.visibility = View.GONE
            mapFragment?.view?.visibility = View.GONE
        }

        // Only logged-in users have the reminder section updated; reminderVisible must then be
        // non-null.
        if (spHelper.isLoggedIn) {
            binding.includeReminder.ordertrackReminderParent.visibility =
                if (orderViewData.reminderVisible!!) View.VISIBLE else View.GONE
        }

        // Null or empty server text falls back to the local question label.
        binding.ordertrackBtnQuestion.text = if (orderViewData.questionButtonText.isNullOrEmpty()) {
            getString(R.string.ordertrack_question)
        } else {
            orderViewData.questionButtonText
        }

        binding.ordertrackBtnQuestion.isVisible =
            orderViewData.questionVisible == true && !orderViewData.isReadOnly

        // The step bar appears only for in-progress orders; clap orders use the clap step (0 when
        // clap is null) and others the status code.
        if (orderViewData.status.isInProgress) {
            binding.odtLlStatusbar.visibility = View.VISIBLE

            if (orderViewData.isClap) {
                highlightStatusCode(orderViewData.clap?.step ?: 0)
            } else {
                highlightStatusCodeExtended(orderViewData.status.code)
            }
        } else {
            binding.odtLlStatusbar.visibility = View.GONE
        }

        // Html.fromHtml turns the u tags into an underline, producing the product name followed by
        // the formatted price in parentheses.
        val capitalizedProductName =
            "<u>" + orderViewData.productName + " (" + formatPrice(
                orderViewData.price.currencySymbol,
                orderViewData.price.amount
            ) + ")</u>"
        val sbProductName = SpannableString(capitalizedProductName)
        sbProductName.setSpan(UnderlineSpan(), 0, capitalizedProductName.length, 0)

        binding.otdTvName.setText(Html.fromHtml(capitalizedProductName), TextView.BufferType.SPANNABLE)

        // An empty cancel reason hides the shipping detail line; otherwise the reason fills the
        // placeholder string.
        if (orderViewData.cancelReason.isEmpty()) {
            binding.otdTvShippingDetail.visibility = View.GONE
        } else {
            binding.otdTvShippingDetail.visibility = View.VISIBLE
            binding.otdTvShippingDetail.text = getString(
                R.string.ot_cancel_reason_placeholder, orderViewData.cancelReason
            )
        }

        // The note is appended after fromHtml has set the name, so it appears on its own line and
        // is not wrapped in the u tags.
        orderViewData.productNote.let {
            if (it.isNotEmpty()) {
                binding.otdTvName.append("\n$it")
            }
        }

        // Clap orders need a non-null clap; the third step circle is hidden because
        // highlightStatusCode never selects it.
        if (orderViewData.isClap) {
            binding.odtCircleView3.visibility = View.GONE
            binding.icLl1.visibility = View.GONE
            binding.otdTvTypeBadge.text = orderViewData.clap!!.statusText
        } else {
            binding.otdTvTypeBadge.text = orderViewData.status.text
        }

        // In-progress is checked before failed, so a status that is both is shown green; anything
        // else is yellow.
        binding.otdTvTypeBadge.setTextColor(ContextCompat.getColor(requireContext(), if (orderViewData.status.isInProgress) R.color.mainColorGreen else if (orderViewData.status.isFailed) R.color.color_red else R.color.mainColorYellow))

        infoAdapter.submitItems(orderViewData.infoItems)

        // Visibility also changes in onResume, which runs later and uses quickRegisterModel
        // instead.
        binding.otdRlQuickregister.isVisible = orderViewData.quickRegister != null
        binding.ordertrackBtnPay.isVisible = orderViewData.status.isPaymentPending

        // A comment URL shows the button with clap or regular text; without one the run block
        // hides it.
        orderViewData.commentUrl?.also {
            if (orderViewData.isClap) {
                binding.ordertrackBtnComment.apply {
                    text = context.getString(R.string.clap_ordertrackdetail_comment)
                    visibility = View.VISIBLE
                }
            } else {
                binding.ordertrackBtnComment.apply {
                    text = context.getString(R.string.ordertrackdetail_comment)
                    visibility = View.VISIBLE
                }
            }
        } ?: run {
            binding.ordertrackBtnComment.isVisible = false
        }

        // Needs a cargo URL and any status other than 7, the status at which delivery detail takes
        // over.
        binding.ordertrackBtnCargoTrack.isVisible = !orderViewData.cargoTrackingUrl.isNullOrEmpty() && orderViewData.status.code != 7

        // Shown when either invoice form exists, matching the two branches of the invoice click.
        binding.ordertrackBtnShowInvoice.isVisible = !orderViewData.invoice?.url.isNullOrEmpty() || !orderViewData.invoice?.htmlContent.isNullOrEmpty()

        // isTrue treats a null invoice or flag as false.
        binding.ordertrackBtnShowInvoicePrepare.isVisible = orderViewData.invoice?.isPreparing.isTrue
        binding.ordertrackBtnShowInvoicePrepare.text = orderViewData.invoice?.preparingText

        // In read-only mode the updatable list is left as it was.
        if (!orderViewData.isReadOnly) {
            updatableAdapter.submitItems(orderViewData.updatableItems)
        }
        // Shown only for statuses with a contract outside read-only mode; subscriptions get their
        // own label.
        binding.ordertrackBtnTerms.apply {
            if (orderViewData.status.hasContract && !orderViewData.isReadOnly) {
                visibility = View.VISIBLE
                text = getString(if (orderViewData.isSubscription)
                    R.string.subscription_contract else R.string.ordertrackdetail_termsandconditions)
            } else {
                visibility = View.GONE
            }
        }

        binding.ordertrackBtnRefund.isVisible = orderViewData.refundable.isTrue

        // Clap orders need a non-null clap here too. The listener is set only when the button is
        // visible, and a null URL at click time navigates to an empty string.
        if (orderViewData.isClap) {
            binding.ordertrackBtnClap.isVisible = orderViewData.clap!!.isClapEnabled
            if (binding.ordertrackBtnClap.isVisible) {
                binding.ordertrackBtnClap.setOnClickListener {
                    findNavController().navigateToUrl(orderViewData.clap?.url ?: "")
                }
            }
        } else {
            binding.ordertrackBtnClap.visibility = View.GONE
        }

        // updateFromNewOrderButtons runs last so its hiding overrides every visibility set above.
        updateVideoCardSection(orderViewData.arMessage)
        updateFromNewOrderButtons()
    }

    /**
     * Clap steps 1, 2 and 3 select circles 1, 2 and 4, skipping the circle hidden for clap orders.
     * Any other step, such as 0 from a missing clap, hides the whole bar.
     */
    private fun highlightStatusCode(code: Int) {
        with(binding) {
            odtCircleView1.setSelected(false)
            odtCircleView2.setSelected(false)
            odtCircleView3.setSelected(false)
            odtCircleView4.setSelected(false)

            when (code) {
                1 ->
                    odtCircleView1.setSelected(true)
                2 ->
                    odtCircleView2.setSelected(true)
                3 -> odtCircleView4.setSelected(
                    true
                )
                else -> binding.odtLlStatusbar.visibility = View.GONE
            }
        }
    }

    /**
     * Status 1 and 2 select the first two circles, 3, 5 and 6 share circle 3, and 7 selects circle
     * 4; any other code, such as 4, hides the bar.
     */
    private fun highlightStatusCodeExtended(code: Int) {
        with(binding) {
            odtCircleView1.setSelected(false)
            odtCircleView2.setSelected(false)
            odtCircleView3.setSelected(false)
            odtCircleView4.setSelected(false)

            when (code) {
                1 ->
                    odtCircleView1.setSelected(true)
                2 ->
                    odtCircleView2.setSelected(true)
                3,
                5,
                6 ->
                    odtCircleView3.setSelected(true)
                7 ->
                    odtCircleView4.setSelected(true)
                else -> binding.odtLlStatusbar.visibility = View.GONE
            }
        }
    }

    /**
     * Frames both markers, or the single existing one, with zero padding, then animates one zoom
     * level out so markers are not at the screen edge.
     */
    private fun fitMapBounds() {
        // Bounds cannot be built without any included point
        if (driverMarker == null && receiverMarker == null) return
        val builder = LatLngBounds.Builder()
        if (driverMarker != null) builder.include(driverMarker!!.position)
        if (receiverMarker != null) builder.include(receiverMarker!!.position)
        val padding = 0
        val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
        googleMap?.apply {
            moveCamera(cu)
            animateCamera(CameraUpdateFactory.zoomBy(-1f))
        }
    }

    /**
     * canAdd with no detail shows the create button; canAdd with a detail shows the change button.
     * Without canAdd, a detail shows the green saved text with both buttons hidden, and no detail
     * hides the section. Resetting text and color first clears a previous saved state.
     */
    private fun updateVideoCardSection(ar: OrderProductArMessageView) {
        val showAddButton = ar.canAdd

        binding.orderdetailTvVideocard.apply {
            this.setText(R.string.ordertrackdetail_videocard_info)
            this.setTextColor(Color.BLACK)
            this.visibility = View.VISIBLE
        }

        if (showAddButton) {
            binding.orderdetailLlVideocard.visibility = View.VISIBLE
            analyticsManager.sendEvent("VideoCard", "VideoCard Eklenebilir")

            if (ar.detail == null) {
                binding.ordertrackBtnVideocardCreateChapter.visibility = View.VISIBLE
                binding.odtBtnVideocardChange.visibility = View.GONE
            } else {
                binding.ordertrackBtnVideocardCreateChapter.visibility = View.GONE
                binding.odtBtnVideocardChange.visibility = View.VISIBLE
            }
        } else {
            if (ar.detail != null) {
                binding.orderdetailTvVideocard.apply {
                    this.setText(R.string.ordertrackdetail_videocard_saved)
                    this.setTextColor(ContextCompat.getColor(requireContext(), R.color.mainColorGreen))
                }
                binding.odtBtnVideocardChange.visibility = View.GONE
                binding.ordertrackBtnVideocardCreateChapter.visibility = View.GONE
            } else {
                binding.orderdetailLlVideocard.visibility = View.GONE
            }
        }
    }

    /**
     * Screen name passed to the base fragment.
     */
    override fun screenName(): String = "Order Detail"

    /**
     * The dialog opens only when wallet tracking has a refund type, and the selected index is
     * passed unchanged to submitCancel.
     */
    private fun showCancelReasons(reasons: List<OrderProductCancelReason>, orderNumber: Int) {
        val context = requireContext()
        viewModel.viewData.walletTracking?.refundType?.let { type ->
            CancelReasonDialog.show(context, type, reasons, viewModel.viewData.cancellationNote) { selectedIndex ->
                submitCancel(reasons, orderNumber, selectedIndex)
            }
        }
    }

    /**
     * A non-negative selectedIndex must be within reasons; orderNumber here is the item number
     * given by the cancel click.
     */
    private fun submitCancel(reasons: List<OrderProductCancelReason>, orderNumber: Int, selectedIndex: Int) {
        walletRefundFlow.submitCancel(
            viewModel.viewData.bpiptCode,
            viewModel.viewData.orderNumber,
            // Without a selection the first reason id is sent
            if (selectedIndex == -1) 1 else reasons[selectedIndex].id,
            orderNumber,
            viewModel.viewData.price.amount,
            viewModel.viewData.price.currency,
            viewModel.viewData.walletTracking,
            viewModel.customerNumber.orEmpty()
        )
    }

    /*--------------------------------- Eventbus ---------------------------------------------*/

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only type 2 events update the product info and the updatable list; other types are dropped
     * but still removed from the sticky store.
     */
    fun updateDataInfo(pModel: OrderProductInfoEvent) {
        EventBus.getDefault().removeStickyEvent(pModel)
        if (pModel.type == 2) {
            viewModel.updateProductInfo(pModel)
            updatableAdapter.submitItems(viewModel.viewData.updatableItems)
        }
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Any date change triggers a full refresh; removing the sticky event prevents a repeat on the
     * next registration.
     */
    fun updateDateTime(model: DateInformation) {
        EventBus.getDefault().removeStickyEvent(model)
        viewModel.refresh()
    }

    /**
     * Applies only when the screen was opened from the new order detail. It then hides the step
     * bar, status view, reminder and every action button; otherwise visibilities are left as
     * bindOrderDetails set them.
     */
    private fun updateFromNewOrderButtons() {
        val fromNewOrderDetail = arguments?.getBoolean(FROM_NEW_ORDER_DETAIL) == true
        if (fromNewOrderDetail) {
            val newOrderDetailHiddenVisibility = if (fromNewOrderDetail) View.GONE else View.VISIBLE
            binding.odtLlStatusbar.isVisible = !fromNewOrderDetail
            binding.ordertrackBtnPay.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnComment.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnCancel.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnRefund.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnQuestion.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnTerms.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnShowInvoice.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnCargoTrack.visibility = newOrderDetailHiddenVisibility
            binding.otdTvFaq.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnLorroVo.visibility = newOrderDetailHiddenVisibility
            binding.ordertrackBtnClap.visibility = newOrderDetailHiddenVisibility
            binding.includeReminder.ordertrackReminderParent.visibility = newOrderDetailHiddenVisibility
            binding.orderStatus.isVisible = !fromNewOrderDetail && spHelper.isLoggedIn
        }
    }

    /**
     * Assigned only in checkOrderAccess; any read before a successful access check throws.
     */
    private lateinit var orderProduct: OrderTrackingResultViewModel

    /**
     * No arguments, or a missing order, returns false; a missing order is also reported to
     * Crashlytics. Otherwise the order is stored, the verification observer registered and access
     * allowed when no verification is needed.
     */
    private fun checkOrderAccess(): Boolean {
        val bundle = arguments ?: return false

        val order = bundle.getParcelable<OrderTrackingResultViewModel>(ORDER_KEY)
        if (order == null) {
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("${OrderDetailFragment::class.java.simpleName} order is null")
            )
            return false
        }
        orderProduct = order
        val customerVerify: CustomerVerify? = bundle.getParcelable("")
        // Registered on every call, so a later successful verification reruns setup through
        // onSecurityVerified.
        orderVerificationStrategy.observeVerification(this) { onSecurityVerified() }

        return !orderVerificationStrategy.requiresVerification(customerVerify, orderProduct.orderId, OrderCodeType.OrderId)
    }

    /**
     * Sets the flag before rerunning setup, so the rerun bypasses checkOrderAccess and shows the
     * content.
     */
    private fun onSecurityVerified() {
        securityVerified = true
        onViewCreated()
    }
}
