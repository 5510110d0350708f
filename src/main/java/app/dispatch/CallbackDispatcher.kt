/*
 * Packs up to three captured values and an integer selector into one function object, so many
 * unrelated UI, navigation and analytics callbacks share a single class. A constructor fixes the
 * selector and fills the three slots. Each invoke casts those slots, and its one argument, to the
 * types its branch expects, then acts on them: it fills in alert dialog builders, forwards adapter
 * clicks, updates view-model state, or passes everything to static helpers. Nothing is checked at
 * construction, so a slot of the wrong type fails with a cast error only when invoke runs. Any
 * selector outside 0 to 28 runs the video slide branch.
 */
package app.dispatch

import api.retry.CheckoutRepository
import app.address.AddressFormViewModel as AddressEditViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import api.error.ApiError as ApiErrorDetails
import apirequests.ApiRequest
import apirequests.RequestCallbacks
import apirequests.RequestErrorHandler
import authflow.AuthRequired
import authflow.AuthResult
import authflow.AuthSuccess
import authflow.AuthUiState
import app.datepicker.HiltFragmentBase as BasketFragment
import com.base.helper.analytics.SegmentManager
import com.base.widget.SelectionDialog
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.ui.UserJavascriptInterfaceBase
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ShoppingCartViewModel as SameProductHandler
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.CouponsSections
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.model.SliderAdapterView
import com.rallemex.rallemex.network.model.Status
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import home.adapter.HomeAdapter.ClickType
import com.rallemex.rallemex.ui.videocard.VideoCardFragment
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.CSApiHandlerRegister
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.corev2.ui.CoreV1ToV2Fragment
import com.rallemex.corev2.util.cardIcon
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.data.models.KeyValue
import com.rallemex.library.camera.customview.VideoPlayerView
import com.rallemex.shared.managers.AnalyticsManager
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import couponlist.CopyCouponCode
import couponlist.CouponListAdapter
import couponlist.CouponViewHolder
import couponlist.OpenCoupon
import coupons.CouponFilter
import coupons.CouponsViewState
import customize.ApplyCustomization
import app.torvitra.FromDetail as PhotoCustomizeArgs
import customizemodels.PhotoItem
import customizemodels.TextOption
import databinding.CardInputBinding
import databinding.DeliveryTypeBinding
import databinding.ReportErrorBinding
import app.binding.SheetBinding as SheetHeaderBinding
import databinding.SingleInputBinding
import app.wallet.DialogClickListener as DialogActionDispatcher
import dialogbuttons.DismissClickDispatcher
import app.wallet2.DialogActionListener as DialogClickDispatcher
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder as BaseAlertDialogBuilder
import directions.AuthDirections
import app.navigation.directions.FullScreenVideoPlayerFragmentAction as VideoPlayerDirections
import dismisslisteners.DismissListenerDispatcher
import entities.Banner
import entities.BannerGroup
import entities.DeliveryType
import entities.HomeItem
import entities.ReportReason
import entities.SelectableField
import errorhandling.ErrorRetryAction
import eventprops.EventPropertyBuilder
import app.util2.AppUtils
import guest.GuestCheckState
import homeclicks.HomeClickEvent
import homelists.BannerClick
import homelists.HomeBannerAdapter
import homelists.HomeSectionAdapter
import homelists.ViewClickDispatcher
import kotlin.jvm.internal.Ref
import listitems.AdapterItemViewHolder
import app.navfragment.FragmentNavigation
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.text2.Futures
import navargs.ArgumentUtils
import navigation.NavigationHelper
import androidx.fragment.app.Fragment as NavigableFragment
import androidx.lifecycle.LiveData as ObservableValue
import pdpactions.ProductDetailAction
import photopicker.PhotoAdapter
import photopicker.PhotoViewHolder
import photopicker.PickPhoto
import popups.PopupCallbackDispatcher
import productlists.ProductListAdapter
import productlists.ProductViewHolder
import productwidgets.ProductWidgetHost
import productwidgets.VideoSlideViewHolder
import productwidgets.VideoSliderAdapter
import app.cytalia.SelectionDialogModel as FilterSelection
import app.cytalia.DropDownSheetDialog as QuestionFilterSheet
import reportdialog.ReportDialogConfig
import reporting.ReportSection
import selection.SelectionAdapter
import selection.SelectionViewHolder
import selection.ValueSelected
import sessions.TrackingStore
import videocardactions.VerificationClickListener
import app.ui2.BindingViewHolder
import app.helper.ViewFinder

/**
 * Holds the captured values of several callbacks; [selector] picks the body that [invoke] runs.
 */
class CallbackDispatcher : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke; it is fixed at construction and never changes.
     */
    @JvmField
    val selector: Int

    /**
     * The three slots have no fixed meaning; each branch of invoke decides what first, second and
     * third hold and casts them accordingly.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(fragment: Fragment?, onSuccess: Function0<*>?, onFailure: Function0<*>?, state: GuestCheckState?) {
        // Guest-check callback for branch 5, which reads the fragment, the success action and the
        // optional failure action from these slots.
        this.selector = 5
        this.first = fragment
        this.second = onSuccess
        this.third = onFailure
    }

    /**
     * Stores year in second and monthEnum in third. Branch 0 passes them on as first, third,
     * second, which restores the order month, monthEnum, year, so changing only one side of this
     * swap would hand the helper the wrong values.
     */
    constructor(month: Int?, monthEnum: Month?, year: Int?) {
        this.selector = 0
        this.first = month
        this.third = monthEnum
        this.second = year
    }

    /**
     * General form used by every other branch. The caller must put in each slot the type its
     * branch casts to, and an unmatched selector falls through to the video slide branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, selector: Int) {
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only branches 0, 1 and 3 return their own result. Every other branch ends at the final
     * return of Unit, including 9, 12, 13 and 14, whose call results are dropped.
     */
    override fun invoke(argument: Any?): Any? {
        when (selector) {
            0 -> return UserJavascriptInterfaceBase.j(first as Int?, third as Month?, second as Int?, argument as BrazeUser?)
            1 -> return UserJavascriptInterfaceBase.l(first as String?, second as Double?, third as Double?, argument as BrazeUser?)
            2 -> {
                // Branch 2: first is the result callback, second the fragment that hosts
                // navigation, and third a LiveData whose current value is read only when
                // authentication is required.
                val onResult = first as (Any?) -> Any?
                val fragment = second as NavigableFragment
                val authState = third as ObservableValue<*>
                when (val result = argument as AuthResult) {
                    is AuthSuccess -> onResult.invoke(result.payload)
                    is AuthRequired -> {
                        // The listener key joins the prefix and processName with no separator, so
                        // processName "login" gives "Result.Authlogin". The listener is registered
                        // before the navigation call, and the UI state is the LiveData value at
                        // this moment, not a later one.
                        val action = result.action
                        val processName = result.processName
                        val uiState = authState.value as AuthUiState?
                        val onAuthResult = PairCallback(1, action, uiState)
                        AppUtils.setResultListener(fragment, "Result.Auth" + processName, com.skydoves.balloon.D(3, processName, onAuthResult))
                        NavigationHelper.findNavController(fragment).navigate(AuthDirections.actionToAuth(ArgumentUtils.singleArgument("processName", processName)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                // Acts as a reducer that returns a copy of the state with the coupon list, filter
                // and sections replaced. A null state throws at the non-null assertion.
                val state = argument as CouponsViewState?
                return state!!.copy(coupons = first as List<*>?, filter = second as CouponFilter?, sections = third as CouponsSections?)
            }
            4 -> {
                val binding = first as CardInputBinding
                val fragment = second as PaymentFragment
                val cards = third as List<*>
                val card = argument as SavedCreditCard
                // The first six characters of the card number pick the brand icon, so
                // "4111111111111111" gives "411111". take returns the whole string when it is
                // shorter than six characters.
                val bin = card.cardPan.take(6)
                (binding.cardNumberLayout as CSTextInputLayout).setStartIconDrawable(bin.cardIcon())
                fragment.viewModel.onSavedCardSelected(card)
                // Selection is exclusive by id: each card in the list is marked selected only when
                // its id equals the chosen card's. Cards that share that id would all be marked.
                for (savedCard in cards) {
                    (savedCard as SavedCreditCard).selected = card.id == savedCard.id
                }
            }
            5 -> {
                val fragment = first as Fragment
                val onSuccess = second as Function0<*>
                val onFailure = third as Function0<*>?
                if (argument as Boolean) {
                    fragment.requireView().alpha = 1.0f
                    onSuccess.invoke()
                } else if (onFailure != null) {
                    onFailure.invoke()
                } else {
                    Futures.navigateSafely(
                        NavigationHelper.findNavController(fragment), ActionOnlyNavDirections(R.id.gardeLorFragment), true
                    )
                }
            }
            6 -> {
                val holder = first as SelectionViewHolder
                val selectable = second as SelectableField
                val adapter = third as SelectionAdapter
                val value = argument as KeyValue
                val binding = holder.binding
                (binding.inputField as CSNoneCopyPasteEditText).isFocusable = false
                val inputField: View = binding.inputField as CSNoneCopyPasteEditText
                // Focus is held off while the selection is applied
                inputField.isFocusableInTouchMode = false
                // Picking the key that is already selected changes nothing but the focus flags. A
                // new key replaces the value and clears isInitializing before onAction reports the
                // key, so the handler sees the flag already cleared.
                if (selectable.selectedValue.key != value.key) {
                    selectable.selectedValue = value
                    adapter.isInitializing = false
                    adapter.onAction.invoke(ValueSelected(value.key))
                }
                inputField.isFocusable = true
                inputField.isFocusableInTouchMode = true
            }
            7 -> {
                val message = first as String?
                val fragment = second as WalletRefundFragment
                val bundle = third as Bundle?
                val builder = argument as CSMaterialAlertDialogBuilder
                builder.setMessage(message)
                builder.setPositiveButton(R.string.warning_okay, DialogClickDispatcher(0, fragment, bundle))
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it, which leaves the OK button, dispatched with the fragment and bundle,
                // as the way out.
                builder.setCancelable(false)
            }
            8 -> {
                val fragment = first as VideoCardFragment
                val message = second as String?
                val onConfirm = third as (Any?) -> Any?
                val builder = argument as CSMaterialAlertDialogBuilder
                // Inflated without a parent. A layout that lacks the title field fails fast with
                // the resource name in the message, and the root must be a LinearLayout for the
                // cast that follows.
                val view = fragment.layoutInflater.inflate(R.layout.videocard_verification_dialog, null, false)
                val titleInput = ViewFinder.findChildViewById(R.id.title_vc_et, view) as EditText?
                if (titleInput == null) {
                    val resourceName = view.resources.getResourceName(R.id.title_vc_et)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val layout = view as LinearLayout
                val dialogBinding = SingleInputBinding(21, layout, titleInput)
                titleInput.requestFocus()
                builder.setView(layout)
                builder.setMessage(message)
                builder.setCancelable(false)
                // OK hands the fragment, the confirm callback and the input binding to the
                // verification listener, while Cancel goes through the shared dialog dispatcher
                // with the fragment.
                builder.setPositiveButton(R.string.warning_okay, VerificationClickListener(fragment, onConfirm, dialogBinding, 0))
                builder.setNegativeButton(R.string.warning_cancel, DialogActionDispatcher(7, fragment))
            }
            9 -> CSApiHandlerRegister.configureErrorDialog(
                first as String?, second as ApiErrorDetails?, third as ErrorRetryAction?, argument as BaseAlertDialogBuilder?
            )
            10 -> {
                val adapter = first as HomeSectionAdapter
                val item = second as HomeItem
                val holder = third as AdapterItemViewHolder
                adapter.onClick.invoke(
                    HomeClickEvent(
                        ClickType.NAVIGATION, item.navigationUrl, item.title, holder.absoluteAdapterPosition,
                        item.imageUrl, item.categoryName, item.badgeText != null, item.campaignId,
                        item.badgeText, item.sectionTitle, item.sectionIndex
                    )
                )
            }
            11 -> {
                val adapter = first as HomeBannerAdapter
                val bannerRef = second as Ref.ObjectRef<*>
                val entry = third as BannerGroup.Entry
                // The banner is read from the Ref when the click happens, so any value written to
                // the Ref after this callback was created is the one that gets reported.
                adapter.onBannerClick.invoke(BannerClick(bannerRef.element as Banner?, entry.link))
            }
            12 -> AnalyticsManager.putOrderProperties(
                first as Int?, second as Double?, third as String?, argument as EventPropertyBuilder?
            )
            13 -> AnalyticsManager.putProductProperties(
                first as String?, second as String?, third as String?, argument as EventPropertyBuilder?
            )
            14 -> RequestErrorHandler.handle(
                first as ApiRequest?, second as RequestCallbacks?, third as ApiHandler?, argument as Throwable?
            )
            15 -> {
                val fragment = first as Fragment
                val viewModel = second as AddressEditViewModel?
                val request = third as CheckoutRepository.ReceiverInfo?
                val builder = argument as CSMaterialAlertDialogBuilder
                builder.setTitle(fragment.getString(R.string.update_address_confirmation_dialog_title))
                builder.setMessage(R.string.update_address_confirmation_dialog_text)
                builder.setPositiveButton(
                    R.string.update_address_confirmation_dialog_positive, { _, _ -> viewModel!!.trackOrder(request!!) }
                )
                builder.setNegativeButton(R.string.update_address_confirmation_dialog_negative, DismissClickDispatcher(4))
            }
            16 -> {
                val sheet = first as QuestionFilterSheet
                val fragment = second as ProductQuestionsAndAnswersFragment
                val filters = third as List<*>
                val selections = argument as List<*>
                // Copies each selection's flag onto the filter at the same index. For example,
                // with three filters and two selections, only the first two filters change. More
                // selections than filters throws an index error.
                selections.forEachIndexed { index, selection ->
                    (filters[index] as FilterItem).selected = (selection as FilterSelection).selected
                }
                sheet.dismiss()
                fragment.clearQuestions()
                fragment.viewModel.isFilterApplied = true
                val viewModel = fragment.viewModel
                val query = fragment.binding.searchView.query
                // Reloads from page 1 with the current search text, or with null when the query is
                // null, after the old questions have been cleared and the filter marked as
                // applied.
                viewModel.loadQuestions(1, query?.toString())
            }
            17 -> {
                val title = first as String
                val sheet = second as QuestionFilterSheet?
                val filters = third as ArrayList<*>?
                val view = argument as View
                val header = SheetHeaderBinding.bind(view)
                val actionButton: View = header.clearButton as AppCompatTextView
                val titleText = header.title as TextView
                // An empty title hides the title view, and the divider then follows that view's
                // visibility. For example, "" leaves both hidden, while "Sort" shows both. The
                // drag handle is always shown, the close icon always hidden.
                if (title.length == 0) {
                    titleText.visibility = View.GONE
                } else {
                    titleText.text = title
                }
                (header.topLine as BottomSheetDragHandleView).visibility = View.VISIBLE
                (header.smsVerifyClose as ImageView).visibility = View.GONE
                header.divider.visibility = if (titleText.visibility != View.VISIBLE) View.GONE else View.VISIBLE
                actionButton.visibility = View.GONE
                actionButton.setOnClickListener(ViewClickDispatcher(12, sheet, filters))
            }
            18 -> {
                val customizer = first as TorviTraViewModel
                val photos = second as List<*>?
                val onComplete = third as ApplyCustomization
                val selections = argument as List<*>?
                val data: CustomizeArgs = customizer.data
                // Only photo customization arguments are tracked. For any other data, onComplete
                // still runs with nothing recorded.
                if (data is PhotoCustomizeArgs) {
                    // Photo file names are reported only when the list is non-empty and a tracking
                    // session exists. The store is created on first use, so the second check below
                    // finds it already set.
                    if (!photos.isNullOrEmpty()) {
                        if (TrackingStore.instance == null) {
                            TrackingStore.instance = TrackingStore(1)
                        }
                        val store = TrackingStore.instance!!
                        val session = store.currentSession()
                        if (session != null) {
                            val segmentManager: SegmentManager = customizer.segmentManager
                            segmentManager.personalizationPhotoAdded(
                                session.productCode, session.productName, photos.map { (it as PhotoItem).fileName }
                            )
                        }
                    }
                    if (TrackingStore.instance == null) {
                        TrackingStore.instance = TrackingStore(1)
                    }
                    val store = TrackingStore.instance!!
                    val session = store.currentSession()
                    if (session != null) {
                        // The summary is built whenever a session exists, even with no photos. A
                        // null adapter list counts as empty, but null selections throw at the
                        // assertion.
                        val current = customizer.adapterListData.value as List<*>?
                        session.customizationSummary = TorviTraViewModel.buildSummary(
                            current ?: emptyList<Any?>(), selections!!.toList()
                        )
                    }
                }
                onComplete.invoke()
            }
            19 -> {
                val message = first as String?
                val fragment = second as CitySearchFragment
                val city = third as String?
                val builder = argument as CSMaterialAlertDialogBuilder
                // Unlike branch 20, this dialog can be cancelled, and its dismiss listener
                // notifies the fragment. Both branches send the chosen city through the OK button.
                builder.setMessage(message)
                builder.setCancelable(true)
                builder.setTitle(R.string.warning_info)
                builder.setOnDismissListener(DismissListenerDispatcher(3, fragment))
                builder.setPositiveButton(R.string.warning_okay, DialogClickDispatcher(8, fragment, city))
            }
            20 -> {
                val message = first as String?
                val sheet = second as CitySearchSheet
                val city = third as String?
                val builder = argument as CSMaterialAlertDialogBuilder
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setTitle(R.string.warning_info)
                builder.setPositiveButton(R.string.warning_okay, DialogClickDispatcher(9, sheet, city))
            }
            21 -> {
                val photo = first as PhotoItem
                val adapter = second as PhotoAdapter
                val holder = third as PhotoViewHolder
                val uploadedUrl = photo.uploadedUrl
                // A photo with a non-empty uploaded URL only toggles its checkbox. A null or empty
                // URL asks the adapter to pick a photo for the holder's current position.
                if (uploadedUrl != null && uploadedUrl.length != 0) {
                    (holder.binding.checkBox as MaterialCheckBox).toggle()
                } else {
                    adapter.onAction.invoke(PickPhoto(holder.bindingAdapterPosition))
                }
            }
            22 -> {
                val item = first as TextOption
                val option = second as TextOption
                val holder = third as BindingViewHolder
                val text = argument as String
                // The edited text goes to item, editing ends on option, and the holder is rebound
                // with option so that it shows the non-editing state.
                item.text = text
                option.isEditing = false
                holder.bindItem(option)
            }
            23 -> {
                val adapter = first as ProductListAdapter
                val product = second as HomeItem?
                val holder = third as ProductViewHolder
                // The product may be null, and the position is read when the click happens.
                adapter.onProductClick.invoke(product, holder.bindingAdapterPosition)
            }
            24 -> {
                val adapter = first as CouponListAdapter
                val holder = second as CouponViewHolder
                val model = third as CouponModel
                val status = argument as Status
                // Clicks are ignored while the adapter reports that it is locked. The status
                // ordinal selects the action: 0 copies the code, 1 does nothing, 2 opens the
                // coupon with "" for a missing code and "0" for a missing minimum basket text.
                // Reordering Status would change this mapping.
                if (!(adapter.isLocked.invoke() as Boolean)) {
                    val onCouponAction = holder.options.onCouponAction
                    when (status.ordinal) {
                        0 -> onCouponAction?.invoke(CopyCouponCode(model))
                        1 -> {}
                        2 -> onCouponAction?.invoke(OpenCoupon(model.couponCode ?: "", model.minBasketPriceText ?: "0"))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            25 -> {
                val fragment = first as BasketFragment
                val handler = second as SameProductHandler?
                val basketFragment = third as BasketFragment?
                val builder = argument as CSMaterialAlertDialogBuilder
                builder.setCancelable(false)
                builder.setMessage(fragment.getString(R.string.basket_same_product))
                // Both buttons go through the shared dialog dispatcher: the positive one carries
                // the same-product handler, and the negative one carries this builder and the
                // basket fragment.
                builder.setPositiveButton(fragment.getString(R.string.basket_same_positive), DialogActionDispatcher(21, handler))
                builder.setNegativeButton(
                    fragment.getString(R.string.basket_same_negative), DialogActionDispatcher(22, builder, basketFragment)
                )
            }
            26 -> {
                val adapter = first as app.coupons2.CouponListAdapter
                val model = second as CouponModel?
                val holder = third as app.coupons2.CouponViewHolder
                val status = argument as Status
                // Works like branch 24 but without the lock check. Ordinals 0 and 2 assert that
                // the model is non-null, while ordinal 1 accepts a null model.
                when (status.ordinal) {
                    0 -> holder.copyCoupon(model!!)
                    1 -> {}
                    2 -> adapter.onAction.invoke(app.coupons2.CouponInfoEvent(model!!))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            27 -> {
                val holder = first as BindingViewHolder
                val host = second as ProductWidgetHost
                val deliveryType = third as DeliveryType
                // Tapping the card that is already checked does nothing. Otherwise any previously
                // chosen slot is cleared before the new delivery type is dispatched.
                if (!(DeliveryTypeBinding.bind(holder.itemView).card as MaterialCardView).isChecked) {
                    val viewModel = host.viewModel
                    val trackingSession = viewModel.trackingSession
                    if (trackingSession != null) {
                        trackingSession.selectedSlot = null
                    }
                    viewModel.dispatch(ProductDetailAction.SelectDeliveryType(deliveryType.typeId))
                }
            }
            28 -> {
                val holder = first as BindingViewHolder
                val section = second as ReportSection
                val host = third as ProductWidgetHost?
                val context: Context = holder.itemView.context
                val title = holder.itemView.context.getString(R.string.report_error_reason)
                // The reason labels keep the order of the section's reasons, so a selection
                // callback that receives an index can map it back to the matching reason.
                val labels = (section.reasons as Iterable<*>).map { (it as ReportReason).label }
                val reasons = ArrayList(labels)
                val config = ReportDialogConfig(0, 13, title, reasons)
                val dialog = SelectionDialog(context, config)
                val onReasonSelected = com.skydoves.balloon.D(6, host, section)
                dialog.onItemSelected = PopupCallbackDispatcher(onReasonSelected, 1)
                // The screen event is sent before the dialog is shown. Any failure to find or cast
                // the host fragment is swallowed, so the dialog opens regardless.
                runCatching {
                    (FragmentManager.findFragment<Fragment>(ReportErrorBinding.bind(holder.itemView).container) as CoreV1ToV2Fragment).sendScreenEventWithDefaults("Error Report")
                }
                dialog.show()
            }
            else -> {
                val adapter = first as VideoSliderAdapter
                val slide = second as SliderAdapterView.Video
                val holder = third as VideoSlideViewHolder
                val view = argument as View
                // The optional slide callback runs first. Navigation to the full-screen player
                // happens only for a non-null video URL and carries the player's last position and
                // the adapter's mute state.
                val onSlideClick = adapter.onSlideClick
                if (onSlideClick != null) {
                    onSlideClick.invoke(slide)
                }
                val navigator = Navigation.findNavController(view)
                val videoUrl = slide.url
                if (videoUrl != null) {
                    val lastPosition = (holder.binding.playerView as VideoPlayerView).knowLastPosition
                    val isMuted = adapter.isMuted
                    navigator.navigate(VideoPlayerDirections(lastPosition, videoUrl, isMuted))
                }
            }
        }
        return Unit
    }
}
