/*
 * Implements one function object that stands in for many small callbacks. The integer caseId,
 * fixed at construction, selects a branch of invoke, and each branch casts the two captured values
 * and the argument p1 to the types it expects. The branches forward to use cases, fill in dialog
 * builders, return copies of UI state with changed fields, navigate from deep links, or update
 * adapters and view models. The object keeps nothing beyond its three constructor values. A caseId
 * paired with captures of the wrong types fails with a ClassCastException at the branch's first
 * cast.
 */
package app.dispatch

import android.text.SpannableStringBuilder
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import home.adapter.ActiveOrderViewHolder
import app.basket.BasketAdapter
import app.basket.LinkClick
import app.coupon.events.CouponCollectViewModel
import app.coupon.events.OnLoginCompleted
import app.checkout.CheckoutClickListener
import app.credit.CreditFormViewHolder
import app.datepicker.HiltFragmentBase
import androidx.navigation.NavOptions
import app.filter.list.OrderAdapter
import app.valletix.flow.ComplaintDismissListener
import app.valletix.flow.UiState
import com.rallemex.rallemex.ui.order.list.AllOrdersViewModel
import com.rallemex.rallemex.network.usecases.order.NewOrdersUseCase
import app.model6.BankItem
import app.model6.CargoTextModel
import app.model6.ContactMessageResponse
import app.model6.CreditHeader
import app.model6.CvvRequiredResponse
import app.model6.ValleTixUploadResponse
import app.model6.ImageUploadDetail
import app.model6.InfoButtonDetail
import app.model6.OrderSurvey
import app.model6.SavedCreditCards
import app.model6.ShoppingCartViewModel
import navigation.NavigationHelper
import app.navigation.directions.guestOrderAction
import app.order2.ActiveOrder
import app.order2.OrderHeaderModel
import app.order2.OrdersListItem
import app.order2.OrdersListModel
import app.pool.ConnectionPool
import app.pool.PoolCallback
import app.token.Transfer
import app.ui.actions.DeferredAction
import app.ui.sheet.DeepLinkRouter
import app.wallet.DialogClickListener
import app.ui3.intOrZero
import app.ui3.unwrapOrNull
import app.cytalia.DropDownSheetDialog
import app.cytalia.SelectionDialogModel
import app.text2.ConfirmDialogBuilder
import app.text2.Futures
import app.datastore.SettingsRepository
import app.checkout.mapping.UiState as CheckoutUiState
import app.checkout.mapping.SavedCardState
import app.checkout.mapping.WalletViewModel
import app.checkout.mapping.CvvRequiredState
import product.detail.QuestionLikeUseCase
import api.request.OrderFetchUseCase
import api.request.OrderListFetcher
import renvivo.AuthResult
import checkout.flow.CheckoutViewModel
import java.util.Optional
import io.reactivex.Observable
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.order.GetOrderGuestUseCase
import com.rallemex.rallemex.network.usecases.order.OrderDetailUseCase2
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.valletix.ValleTixViewModel
import com.rallemex.rallemex.ui.support.SupportFragment
import com.rallemex.rallemex.wallet.create.WalletCreateFragment
import com.rallemex.rallemex.wallet.create.WalletCreateVerifyFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText
import com.rallemex.data.models.KeyValue
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import androidx.navigation.Navigation
import com.google.android.gms.internal.measurement.FE

// Shared callback whose behaviour is chosen by caseId, working on the two captured values.
class BranchingCallback(val caseId: Int,
                        val firstCapture: Any?, val secondCapture: Any?,
                       ) : (Any?) -> Any? {

    /**
     * Secondary constructor for a String first capture. The cast to Any? makes the delegating call
     * resolve to the primary constructor; without it, the more specific String? overload would
     * match this constructor again.
     */
    constructor(caseId: Int, firstCapture: String?, secondCapture: Any?) :
            this(caseId, firstCapture as Any?, secondCapture)

    /**
     * Returns what the chosen branch produces. That is Unit for the side-effect branches, a copied
     * state object for the state-reducing ones, null for case 19, and the callee's result for the
     * forwarding ones.
     */
    @SuppressWarnings("deprecation")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        // Every value from 0 to 28 has its own branch. Any other caseId, such as 29 or a negative
        // number, falls to else and is treated as the checkout-step case.
        when (caseId) {
            // p1 is the Observable the like filter is applied to, and the request comes from the
            // first capture. The use case itself is the second capture here, the reverse of the
            // order in cases 25 to 27.
            24 -> { return (secondCapture as QuestionLikeUseCase).applyLikeFilter(firstCapture as QuestionLikeUseCase.Request,
                        p1 as Observable<QuestionLikeUseCase.Result>) }


            // Passes the use case, its request and the OrderHeaderModel received as p1 to a
            // function on GetOrderGuestUseCase's companion, and returns its result unchanged.
            25 -> { return GetOrderGuestUseCase.createOrderObservable(firstCapture as GetOrderGuestUseCase,
                        secondCapture as GetOrderGuestUseCase.Request, p1 as OrderHeaderModel) }


            // Same shape as case 25, but for OrderDetailUseCase2: the use case, the request and
            // the header from p1 are passed on, and the result is returned.
            26 -> { return OrderDetailUseCase2.executeWithHeaders(firstCapture as OrderDetailUseCase2,
                        secondCapture as OrderDetailUseCase2.Request, p1 as OrderHeaderModel) }


            // Only the orderProductToken is taken from the request. It is passed with the
            // OrderSurvey in p1 to resolveResult on the captured use case.
            27 -> { return (firstCapture as OrderFetchUseCase).resolveResult(p1 as OrderSurvey,
                        (secondCapture as OrderFetchUseCase.Request).orderProductToken) }


            28 -> { return run {
                // A null action skips parsing entirely. When the string does not parse to a deep
                // link, nothing is navigated either, and the branch returns Unit in every case.
                val action: String? = firstCapture as String?
                val ratingView = secondCapture as SellerTitleRatingView
                if (action != null) {
                    val deepLink = DeepLinkRouter.parseDeepLink(action)
                    if (deepLink != null) {
                        // The nav controller is found from the rating view itself, so the view
                        // must be attached inside a navigation host when this runs.
                        Navigation.findNavController(ratingView).navigate(deepLink)
                    }
                }
                return@run Unit
            } }


            23 -> { return run {
                // Fills in a builder passed as p1 and does not show it. The dialog cannot be
                // cancelled, so it closes only through the OK button, whose listener is
                // DialogClickListener case 2 bound to the support fragment.
                val dialogData = firstCapture as ContactMessageResponse
                val fragment = secondCapture as SupportFragment
                val builder = p1 as CSMaterialAlertDialogBuilder

                builder.setTitle(R.string.warning_info)
                builder.setMessage(dialogData.successMessage)
                builder.setPositiveButton(R.string.warning_okay, DialogClickListener(2, fragment))
                builder.setCancelable(false)

                return@run Unit
            } }


            3 -> { return run {
                val fragmentRef = firstCapture as AllOrdersViewModel
                val requestInfo = secondCapture as NewOrdersUseCase.Request
                // p1 pairs the order list with its header. The header is stored on the view model
                // before applyOrdersResult runs, and the banners passed in come from that same
                // header.
                val responseSource = p1 as Pair<OrdersListModel, OrderHeaderModel>

                fragmentRef.apply {
                    this.header = responseSource.second
                    this.applyOrdersResult(requestInfo, true,
                            responseSource.first, responseSource.second.banners)
                }

                return@run Unit
            } }


            18 -> { return run {
                val model = firstCapture as ValleTixUploadResponse
                val imageUpload = secondCapture as ImageUploadDetail
                val currentState = p1 as UiState


                // The new upload goes in front of the existing images. With 2 images already in
                // the state and a maxCount of 3, the merged list has 3 items and the add button
                // turns off, since 3 < 3 is false.
                val mergedListOfUrls = listOf(model) + currentState.uploadImages

                currentState.copy(uploadImages = mergedListOfUrls,
                        isEnablePhotoAddBtn = mergedListOfUrls.size < imageUpload.maxCount)
            } }


            21 -> { return run {
                // A null deeplink is turned into an empty string before parsing. Navigation
                // happens only when parsing returns a non-null result.
                val deeplink: String? = firstCapture as String?
                val fragment = secondCapture as HiltFragmentBase
                DeepLinkRouter.parseDeepLink(deeplink.orEmpty())?.let {
                    // The popUpTo with inclusive false clears the back stack down to
                    // productDetailFragment and keeps that destination, so the new screen opens
                    // directly above it.
                    NavigationHelper.getCurrentEntry(fragment).navigate(it,
                            NavOptions.Builder().setPopUpTo(R.id.productDetailFragment, false).build())
                }

                return@run Unit
            } }


            // Forwards the first capture as a String, the second as a String array and p1 as the
            // BrazeUser, and returns the result as is.
            0 -> { return UserJavascriptInterfaceBase.v(firstCapture as String,
                        secondCapture as Array<String>, p1 as BrazeUser) }


            // The second capture is passed on uncast, together with the StepData and the BrazeUser
            // from p1.
            15 -> { return SetCustomUserAttributeStep.a(firstCapture as StepData,
                        secondCapture, p1 as BrazeUser) }


            11 -> { return run {
                val requestToExecute = firstCapture as ConnectionPool
                val callback = secondCapture as PoolCallback

                // The failure callback runs while holding the pool object's monitor. It therefore
                // cannot interleave with other code that synchronizes on the same ConnectionPool
                // instance.
                synchronized(requestToExecute) {
                    callback.onFailure()
                }

                return@run Unit
            } }


            13 -> { return run {
                val resource = firstCapture as WalletViewModel
                val response = secondCapture as CvvRequiredResponse
                val oldState = p1 as CheckoutUiState

                // Both flags come straight from the response. The returned state is a copy that
                // differs from the old one only in cvvRequiredState.
                val cvvRequired = CvvRequiredState(response.cvvRequired, response.saveCreditCardPermission)
                return@run oldState.copy(cvvRequiredState = cvvRequired)
            } }


            // Here the receiver of run is the second capture, which is smart-cast to
            // SettingsRepository on the line after the two local casts.
            19 -> { return secondCapture.run {
                val setting = firstCapture as String
                val pref = p1 as MutablePreferences
                this as SettingsRepository

                // The value is written under SettingsRepository.KEY before persist is called, so
                // persist receives preferences that already hold the new setting. The branch
                // returns null.
                pref[SettingsRepository.KEY] = setting

                this.persist(pref, setting)
                return@run null
            } }


            8 -> { return run {
                val resource = firstCapture as PaymentFragment
                val response = secondCapture as Transfer
                val bank = p1 as BankItem

                val bankBinding = resource.binding.transferGroup.bankInfo
                val bankItemCardView = bankBinding.root
                // The bank card is made visible before its fields are filled. Every field comes
                // from the BankItem except the note, which comes from Transfer.
                bankItemCardView.visibility = View.VISIBLE
                bankBinding.bankNameText.text = bank.name
                bankBinding.branchNameText.text = bank.branchName
                bankBinding.accountNumberText.text = bank.accountNumber
                bankBinding.ibanText.text = bank.iban
                bankBinding.descriptionText.text = bank.description
                bankBinding.noteText.text = response.note
                return@run Unit
            } }


            22 -> { return run {
                val view = firstCapture as CreditFormViewHolder
                val header = secondCapture as CreditHeader
                val mount = p1 as KeyValue

                // Focus is switched off on the installment field, both normally and in touch mode,
                // while the selected mount may change. It is switched back on afterwards.
                view.binding.installment.isFocusable = false
                view.binding.installment.apply {
                    isFocusableInTouchMode = false

                    // Assignment happens only when the keys differ, so choosing the already
                    // selected mount leaves header.selectedMount untouched.
                    if (header.selectedMount.key != mount.key)
                        header.selectedMount = mount

                    isFocusable = true
                    isFocusableInTouchMode = true

                }


                return@run Unit
            } }


            6 -> { return run {
                // p1 is run through the captured transform, and the result becomes the LiveData's
                // value. setValue is LiveData's main-thread setter, so this branch has to be
                // invoked on the main thread.
                val uiState = firstCapture as MutableLiveData<Any?>
                val transform = secondCapture as (Any?) -> Any?

                val newUiState = transform(p1)
                uiState.setValue(newUiState)

                return@run Unit
            } }


            17 -> { return run {
                // Replaces the whole upload list with the captured list; nothing is merged. With 4
                // images and a maxImageSize of 5, the add button stays on because 4 < 5.
                val imageModels = firstCapture as List<ValleTixUploadResponse>
                val viewModel = secondCapture as ValleTixViewModel
                val state = p1 as UiState

                // The limit is the state's maxImageSize. The add
                // button stays enabled only while the list is below that limit.
                state.copy(uploadImages = imageModels,
                        isEnablePhotoAddBtn = imageModels.size < state.maxImageSize)
            } }


            16 -> { return run {
                val fragment = firstCapture as ValleTixFragment
                val imageToDelete = secondCapture as ValleTixUploadResponse
                val builder = p1 as ConfirmDialogBuilder

                // Configures the delete-confirmation builder passed as p1. Give up has an empty
                // handler, and the confirm button calls DeferredAction case 9 with the fragment
                // and the image to delete.
                builder.cancelable = true
                builder.title = fragment.getString(R.string.image_complaint_delete_dialog_title)
                builder.iconResId = R.drawable.vc_delete_red
                builder.message = fragment.getString(R.string.image_complaint_delete_dialog_message)
                builder.setNegativeButton(R.string.warning_give_up) {}

                val positiveAction = DeferredAction(9, fragment, imageToDelete)
                builder.positiveText = fragment.getString(R.string.image_complaint_delete_dialog_positive)
                builder.positiveAction = { positiveAction() }
                // The tint is resolved through requireContext, so the fragment has to be attached
                // to a context when the builder is filled.
                builder.buttonTint = fragment.requireContext().getColor(R.color.cs_red)
                builder.onDismissListener = ComplaintDismissListener(0)

                return@run Unit
            } }


            14 -> { return run {
                val uiStateUpdater = firstCapture as WalletViewModel
                val creditCards = secondCapture as SavedCreditCards
                val state = p1 as CheckoutUiState

                val newState =  with(uiStateUpdater.resourceProvider) {
                    // Saved cards are offered only when the card feature is active and at least
                    // one card exists. A null or empty card list yields false even when isActive
                    // is true.
                    val isAllSupported = creditCards.isActive && !creditCards.creditCards.isNullOrEmpty()

                    // Select the first card
                    val list = creditCards.creditCards.orEmpty().mapIndexed { i: Int, item ->
                        item.copy(selected = i == 0)
                    }

                    // Saved-card payment follows the same flag. Enabled = false with 2 cards gives
                    // all = false, supported = false, isPaymentWithSavedCard = false, and the first
                    // card selected.
                    state.copy(savedCardState = SavedCardState(isVisible = isAllSupported, isSelected = isAllSupported, creditCards = list),
                            isPaymentWithSavedCard = isAllSupported)

                }


                return@run newState

            } }


            5 -> { return run {
                val msg = firstCapture as String
                val fragment = secondCapture as WalletCreateVerifyFragment
                val dialog = p1 as CSMaterialAlertDialogBuilder

                // Fills a builder that cannot be cancelled with the given message. The single OK
                // button uses DialogClickListener case 0 bound to the wallet verify fragment.
                dialog.setMessage(msg)
                dialog.setCancelable(false)
                dialog.setPositiveButton(R.string.warning_okay, DialogClickListener(0, fragment))

                return@run Unit
            } }


            20 -> { return run {
                val spannableString = firstCapture as SpannableStringBuilder
                val onAddCartAction = secondCapture as (() -> Unit)
                val dialog = p1 as ConfirmDialogBuilder

                // The cargo dialog shows only a positive button. That button wraps the captured
                // add-to-cart lambda in CheckoutClickListener case 0, and the message is the
                // captured spannable text.
                dialog.apply {
                    hideNegativeButton = true
                    cancelable = true
                    setTitle(R.string.delivery_by_cargo)
                    message = spannableString
                    iconResId = R.drawable.vc_dialog_delivery_cargo
                    setPositiveButton(R.string.pd_purchase_add_basket, CheckoutClickListener(0, onAddCartAction))
                }

                return@run Unit
            } }


            4 -> { return run {
                val fragment = firstCapture as WalletCreateFragment
                val detail = secondCapture as InfoButtonDetail

                // Opens the info button's link through the fragment's current navigation entry.
                // The p1 argument is not used.
                Futures.openLink(NavigationHelper.getCurrentEntry(fragment), detail.link)

                return@run Unit
            } }


            7 -> { return run {
                val fragment = firstCapture as MyCouponsFragment
                val coupon = secondCapture as CouponModel
                val campaignId = p1 as String

                val adapter = fragment.specificAudienceAdapter
                // indexOfFirst returns -1 when no coupon matches, which equals
                // RecyclerView.NO_POSITION. For example, a match at index 2 marks that coupon
                // collected and refreshes row 2 with the "Payload.Coupon" payload.
                val index = adapter.items.indexOfFirst { (it as CouponModel).campaignId == campaignId }
                if (index != RecyclerView.NO_POSITION) {
                    (adapter.items[index] as CouponModel).isCollected = true
                    adapter.notifyItemChanged(index, "Payload.Coupon")
                }

                // The collect request goes to the view model whether or not a matching row was
                // found in the adapter.
                fragment.viewModel.collectCoupon(coupon)

                return@run Unit
            } }


            1 -> { return run {
                val couponCode = firstCapture as String
                val viewModel = secondCapture as CouponCollectViewModel
                val it = p1 as AuthResult
                // The coupon event is sent only after a successful login. The if has no else, so
                // the branch yields Unit either way.
                if (it.isLogged)
                    viewModel.onCouponEvent(OnLoginCompleted(couponCode))

            } }


            9 -> { return run {
                val sheet = firstCapture as DropDownSheetDialog
                val fragment = secondCapture as CommentListFragment
                val list = p1 as List<SelectionDialogModel>

                // The sheet is dismissed before comments reload. No selected item sets sortingId
                // to null.
                sheet.dismiss()
                // find stops at the first selected entry, so when several are marked selected, the
                // earliest one's id is used.
                fragment.viewModel.filterState.sortingId = list.find { it.selected }?.id
                fragment.viewModel.loadComments(true)

                return@run Unit
            } }


            2 -> { return run {
                // p1 is ignored. The click is reported to the adapter as a LinkClick built from
                // the cargo text model's link.
                val adapter = firstCapture as BasketAdapter
                val model = secondCapture as CargoTextModel

                // A null link is sent as an empty string.
                adapter.onClick(LinkClick(model.link.orEmpty()))

                return@run Unit
            } }


            10 -> { return run {
                val adapter = firstCapture as OrderAdapter
                val model = secondCapture as OrdersListItem

                // Hands the captured list item to the adapter's order click handler, ignoring p1.
                adapter.onOrderClick(model)
                return@run Unit
            } }


            12 -> { return run {
                val holder = firstCapture as ActiveOrderViewHolder
                val model = secondCapture as ActiveOrder
                // The order id is converted to a string for the guest order route. The nav
                // controller is found from the holder's root view, so that view must be attached
                // inside a navigation host.
                Navigation.findNavController(holder.binding.root).navigate(guestOrderAction(model.id.toString()))
                return@run Unit
            } }


            else -> { return run {
                val checkoutViewModel = firstCapture as CheckoutViewModel
                val step = secondCapture as SegmentCheckoutStep
                val shoppingCartVm = p1 as Optional<ShoppingCartViewModel>

                // When the Optional is empty or has no shoppingCart, nothing is reset and no
                // step event is sent.
                shoppingCartVm.unwrapOrNull()?.shoppingCart?.let { shoppingCart ->

                    checkoutViewModel.run {
                        val state = subscriptions

                        // pendingStepName holds the guid of the cart the subscriptions set belongs
                        // to, and a different guid empties the set and records the new one. For
                        // example, steps A and B on cart X send two events, A again on X sends
                        // nothing, and A on cart Y sends again.
                        if (shoppingCart.guid != pendingStepName) {
                            pendingStepName = null
                            state.clear()
                            pendingStepName = shoppingCart.guid
                        }
                        // The step event goes out only when the step is first added to the
                        // subscriptions set for this cart.
                        if (state.add(step))
                            // The guid and the step go to the segment manager together, so each
                            // event is tied to the cart that triggered it.
                            segmentManager.sendCheckoutStepViewed(shoppingCart.guid, step)
                    }

                }

                return@run Unit
            } }


        }
    }
}
