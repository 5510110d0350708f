/*
 * Packs many unrelated callbacks into one Function1: kind picks the branch, captured and captured2
 * are fixed at construction, and p1 arrives with each call. Each branch casts those values to the
 * types its kind expects, so wrong types throw on the first invoke, not when the dispatcher is
 * built. Branches forward clicks to adapters and handlers, map use case results, fill in dialog
 * builders passed as p1, or rewrite navigation options and entries. The result type varies by
 * branch: Unit, false, null, a built state, an Observable, or whatever the called method returns.
 */
package app.collection.list

import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import api.retry.RefundImageUploader
import app.alerter.UrlUtils
import app.collection.detail.CollectionDetailDispatcher
import app.collection.detail.CollectionOptionsMenuBinder
import wishlist.collection.CollectionSuggestedNamesAdapter
import app.ixmetor.IxmeTorData
import app.wallet.DialogClickListener
import app.factory.GridRowHolder
import app.factory.OrderAdapter
import app.factory.OrderDetailViewHolder
import app.model6.LinkAttributes
import app.model6.OrderDetailClick
import app.model6.OrderDetailGridRow
import app.model6.OrderListItem
import app.model6.ProductViewModel
import app.model6.SetPermissionViewModel
import app.model6.ReminderOrderDetail
import app.model6.UploadUrls
import com.rallemex.rallemex.network.model.UserInfoRequest
import app.navigation.CheckoutState
import app.navigation.CheckoutStateGroup
import app.navigation.CheckoutStateHolder
import navigation.NavigationHelper
import app.navigation.NavigationOptions
import app.navigation.NavigationOptionsBuilder
import app.navigation.PopUpToOptions
import app.navigation.StateEntry
import app.navigation.StateNavigator
import app.navigation.directions.CargoTrackWebViewAction
import app.navigation.directions.buttonSheetAction
import app.navigation.extras.NavigationExtras
import app.orderdetail.OrderDetailDialogListener
import app.ranges.RangeUtils
import app.refund.IssueDialogData
import app.rows.label
import app.rows.startIcon
import app.similar.SimilarItemsBinder
import app.similar.SimilarItemsState
import app.spans.Row
import app.text2.ConfirmDialogBuilder
import app.ui.sheet.BaseScreenFragment
import app.ui.sheet.DeepLinkRouter
import app.ui3.setOrPostValue
import app.ui3.unwrapOrNull
import app.collections.ListUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.component.CouponStatusButton
import com.rallemex.rallemex.coupon.component.CouponStatusButtonNew
import com.rallemex.rallemex.network.model.Status
import com.rallemex.rallemex.network.usecases.customer.DemandsPostUseCase
import com.rallemex.rallemex.network.usecases.customer.UpdateCustomerContactPermissionUseCase
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet
import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import androidx.navigation.Navigation
import io.reactivex.Observable
import productdetail.ui.ActionHandler
import productdetail.ui.DeliveryDialogState
import productdetail.ui.FooterUIModel
import productdetail.ui.ProductDetailClickHandler
import productdetail.ui.ProductDetailFragmentArgs
import productdetail.ui.FocusModel as ProductDetailSections
import productdetail.ui.ReviewUIState
import productdetail.ui.SameDayDeliveryDialogState
import ui.form.errors.ErrorSnackbars

/**
 * All three properties are vals, so one instance repeats the same action for its bound values on
 * every call; a kind outside 0 to 28 falls to the search paging branch.
 */
class ClickDispatcher(
    val kind: Int,
    val captured: Any?,
    val captured2: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 15 dispatcher, so invoke treats the navigator as captured and the options as
     * captured2.
     */
    constructor(adapter: StateNavigator, product: NavigationOptions, items: NavigationExtras) :
            this(15, adapter, product)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // p1 is ignored here and in kind 1, so every call reports the product bound at
            // construction.
            0 -> {
                val adapter = captured as ProductListAdapter
                val product = captured2 as ProductViewModel
                adapter.onItemClick(product)
            }

            1 -> {
                val adapter = captured as NewProductAdapter
                val product = captured2 as ProductViewModel
                adapter.onItemClick(product)
            }

            // The flag comes from p1 at call time, while the use case and request were fixed at
            // construction; a null or non-Boolean p1 makes the cast throw.
            2 -> {
                val useCase = captured as CustomerInfoUseCase
                val info = captured2 as UserInfoRequest
                val disclosed = p1 as Boolean
                CustomerInfoUseCase.mapResult(useCase, info, disclosed)
            }

            3 -> {
                val useCase = captured as DemandsPostUseCase
                val request = captured2 as DemandsPostUseCase.Request
                // The cast checks only that p1 is a List, because the element type is erased; the
                // same holds in kind 4.
                val ids = p1 as List<String>
                DemandsPostUseCase.issueDemandObservable(useCase, request, ids)
            }

            4 -> {
                val uploader = captured as RefundImageUploader
                val request = captured2 as RefundImageUploader.Request
                val batches = p1 as List<String>
                RefundImageUploader.uploadUrlsSingle(uploader, request, batches)
            }

            5 -> {
                val usecase = captured as UpdateCustomerContactPermissionUseCase
                val request = captured2 as UpdateCustomerContactPermissionUseCase.Request
                val response = p1 as ApiResponse<SetPermissionViewModel>
                usecase.mapResponse(usecase, request, response)
            }

            6 -> {
                val binder = captured as CollectionOptionsMenuBinder
                val collection = captured2 as ProductViewModel
                // The chosen menu options arrive as p1 and are passed before the bound collection.
                val itemOptions = p1 as MenuActionBuilder.ItemOptions
                binder.onDeleteAction(itemOptions, collection)
            }

            7 -> {
                val fragment = captured as BaseScreenFragment
                val onRetry = captured2 as () -> Unit
                // The error snackbar is shown first, then onRetry runs in the same call, and its
                // Unit is the branch result.
                ErrorSnackbars.showError(fragment, null, null, null, 4)
                onRetry()
            }

            8 -> {
                val fragment = captured as BaseScreenFragment
                val dialogData = p1 as IssueDialogData
                // Fails early when the fragment is not attached.
                fragment.requireContext()
                // Sets the dialog message as subtitle, shows the close control and sets button
                // orientation 0, then shows the data on the fragment inside apply.
                IxmeTorData().apply {
                    iconResId = R.drawable.layer_notification_circle
                    subtitleText = dialogData.message
                    closeVisible = true
                    buttonOrientation = 0
                    show(fragment)
                }
                Unit
            }

            9 -> {
                val imageModel = captured as CustomizePhotoUploadUseCase.UploadImageModel
                val uploadUrls = captured2 as UploadUrls
                // p1 must be Unit; it is only passed on with the bound image model and upload
                // urls.
                val notUploadedUrl = p1 as Unit
                CustomizePhotoUploadUseCase.mapUploadResult(imageModel, uploadUrls, notUploadedUrl)
            }

            10 -> {
                // The message is bound at construction and the builder arrives as p1, so this
                // branch only configures the builder and never shows it.
                val warningAttachment = captured as String
                val productDetailFragment = captured2 as DiscountSheet
                val dialogBuilder = p1 as CSMaterialAlertDialogBuilder
                dialogBuilder.apply {
                    setTitle(R.string.app_name)
                    setMessage(warningAttachment)
                    // The positive button reports to the DiscountSheet through DialogClickListener
                    // kind 20; the negative button gets no listener.
                    setPositiveButton(R.string.go_on, DialogClickListener(20, productDetailFragment))
                    setNegativeButton(R.string.do_cancel, null)
                }
                Unit
            }

            11 -> {
                val selectListener = captured as CollectionSuggestedNamesAdapter
                // The string bound at construction goes straight to the adapter's selectListener;
                // p1 is ignored.
                val index = captured2 as String
                selectListener.selectListener(index)
            }

            12 -> {
                val warningAttachment = captured as String
                val fragment = captured2 as OrderDetailFragment2
                val dialogBuilder = p1 as CSMaterialAlertDialogBuilder
                dialogBuilder.apply {
                    setTitle(R.string.warning_info)
                    setMessage(warningAttachment)
                    // The dialog is made non-cancelable before its only button is added, bound to
                    // OrderDetailDialogListener with the fragment and 1.
                    setCancelable(false)
                    setPositiveButton(R.string.warning_okay, OrderDetailDialogListener(fragment, 1))
                }
                Unit
            }

            13 -> {
                val podBinder = captured as SimilarItemsBinder
                val invoice = captured2 as ReminderOrderDetail
                val pod = p1 as List<*>
                val config = podBinder.config
                // A non-empty config title wins; an empty one falls back to the invoice subtitle,
                // so title "" with subtitle "Deals" gives "Deals".
                val title = if (config.title.isNotEmpty()) {
                    config.title
                } else {
                    invoice.subTitle
                }
                // The list from p1 is kept as given, with unchecked element types, next to the
                // config's isEnabled flag.
                SimilarItemsState(invoice, config.isEnabled, pod, title)
            }

            14 -> {
                val binder = captured as CheckoutState
                val updater = (captured2 as CheckoutStateHolder).navState
                val accumulator = p1 as NavigationOptionsBuilder
                // Both animations are set to 0 on every call, before any pop-up rule is added.
                val checkoutState = accumulator.builder
                checkoutState.enterAnim = 0
                checkoutState.exitAnim = 0

                // Only a CheckoutStateGroup can add a pop-up rule; any other state leaves just the
                // zeroed animations.
                if (binder is CheckoutStateGroup) {
                    // Walks from the target group through each element
                    // CollectionDetailDispatcher(11) yields until it yields null, looking for the
                    // current state's parent; with no current state the parent is null, no element
                    // matches and the pop-up rule is added.
                    val inCurrentHierarchy = generateSequence<Any>(binder, CollectionDetailDispatcher(11))
                        .any { it == updater.currentState()?.parent }
                    if (!inCurrentHierarchy) {
                        // The last element of the chain from the root, stepped by
                        // CollectionDetailDispatcher(12), becomes the pop-up target; it must be a
                        // CheckoutState or the cast throws.
                        val startState = generateSequence<Any>(updater.rootState(), CollectionDetailDispatcher(12))
                            .last() as CheckoutState
                        accumulator.popUpToId = startState.descriptor.id
                        // Inclusive is set to false and then replaced by the default of a fresh
                        // PopUpToOptions, whose saveState is set to true before being copied
                        // across.
                        accumulator.popUpToInclusive = false
                        val popUpTo = PopUpToOptions()
                        popUpTo.saveState = true
                        accumulator.popUpToInclusive = popUpTo.inclusive
                        accumulator.popUpToSaveState = popUpTo.saveState
                    }
                }
                Unit
            }

            15 -> {
                val adapter = this.captured as StateNavigator
                val product = this.captured2 as NavigationOptions
                val update = p1 as StateEntry
                val card = update.savedArgs
                val newEntry = update.state
                // Returns null when the entry has no state or navigate yields null, the same entry
                // when navigate yields an equal state, and otherwise a new entry from entryFactory
                // built with transformed.withDefaultArgs over the saved argument values.
                if (newEntry != null) {
                    val transformed = adapter.navigate(newEntry, card.values(), product)
                    if (transformed != null) {
                        if (transformed == newEntry) update
                        else adapter.entryFactory().createEntry(transformed, transformed.withDefaultArgs(card.values()))
                    } else null
                } else null
            }

            16 -> {
                val button = this.captured as CouponStatusButton
                val handler = this.captured2 as (Status) -> Unit
                val status = button.status
                // A null or COLLECTED status skips the handler, so such a button does nothing on
                // tap; kind 17 keeps the same rule.
                if (status != Status.COLLECTED && status != null) {
                    handler(status)
                }
                Unit
            }

            17 -> {
                val button = this.captured as CouponStatusButtonNew
                val handler = this.captured2 as (Status) -> Unit
                val status = button.status
                if (status != Status.COLLECTED && status != null) {
                    handler(status)
                }
                Unit
            }

            18 -> {
                val dialogState = this.captured as DeliveryDialogState
                val fragment = this.captured2 as ProductDetailFragment
                val builder = p1 as ConfirmDialogBuilder
                builder.apply {
                    hideNegativeButton = true
                    setIconRes(R.drawable.vc_dialog_same_day)
                    setTitle(R.string.same_day_delivery)
                    // The dialog state must be a SameDayDeliveryDialogState at runtime or this
                    // cast throws, although captured is typed as DeliveryDialogState.
                    message = (dialogState as SameDayDeliveryDialogState).message
                    cancelable = true
                    // Positive and negative buttons route to the fragment through
                    // ProductDetailClickHandler kinds 10 and 11.
                    setPositiveButton(R.string.deliver_same_day, ProductDetailClickHandler(fragment, 10))
                    setNegativeButton(R.string.deliver_by_cargo, ProductDetailClickHandler(fragment, 11))
                }
                Unit
            }

            19 -> {
                val fragment = captured as ProductDetailFragment
                val uiState = captured2 as ReviewUIState
                NavigationHelper.getCurrentEntry(fragment).navigate(uiState.direction)
                Unit
            }

            20 -> {
                val fragment = captured as ProductDetailFragment
                val uiState = captured2 as FooterUIModel
                val navigator = NavigationHelper.getCurrentEntry(fragment)
                val link = uiState.similarLink
                // Nothing happens when there is no similar link or DeepLinkRouter returns no
                // directions for it.
                if (link != null) {
                    val directions = DeepLinkRouter.parseDeepLink(link)
                    if (directions != null) {
                        navigator.navigate(directions)
                    }
                }
                Unit
            }

            21 -> {
                val args = captured as ProductDetailFragmentArgs
                val vm = captured2 as ProductDetailViewModel
                val section = p1 as ProductDetailSections

                val a = section.product
                val productState = section.variant
                val reviewModel = section.selection

                // The next direction's ordinal picks the result: 0 posts nothing, 1 builds the
                // detail model, 2 builds a button sheet action, and any larger ordinal throws
                // NoWhenBranchMatchedException.
                val existing: Any? =
                    when (args.nextDirection.ordinal) {

                        /* ---------------- Nothing to update ---------------- */

                        0 -> null

                        1 -> {
                            // Any null along the review chain gives an empty campaign tag.
                            val reviewText =
                                section.review?.unwrapOrNull()?.first?.getNoDataText() ?: ""

                            val product = a.response
                            val variant = productState.unwrapOrNull()
                            // A null selection is passed as an empty Optional, so navFlag never
                            // receives null.
                            vm.buildDetailModel(
                                product = product,
                                productVariant = variant,
                                campaignTag = reviewText,
                                navFlag = reviewModel ?: java.util.Optional.empty<Any>()
                            )
                        }

                        2 -> {
                            val product = a.response
                            val variant = productState.unwrapOrNull()

                            // The label comes from the same unwrapped variant and product response
                            // used for ordinal 1.
                            val addToCartLabel =
                                vm.getAddToCartLabel(variant, product)

                            // The seller questions of the product, with its add-to-cart label.
                            buttonSheetAction(
                                productId = product.product.id,
                                buttonText = addToCartLabel
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }

                // Only a non-null result is posted to vm.navigation, after a cast to NavDirections
                // that throws for any other type.
                existing?.let {
                    vm.navigation.postValue(it as androidx.navigation.NavDirections)
                }
                Unit
            }

            22 -> {
                val adapter = captured as OrderAdapter
                val item = (captured2) as OrderListItem.OrderPersonalizeAndExtraItem
                adapter.onAction(OrderDetailClick.OrderPersonalizeItemClick(item.personalize))

            }

            23 -> {
                val view: OrderDetailViewHolder =
                    captured as OrderDetailViewHolder
                val link = (captured2) as LinkAttributes
                // p1 is the tracking link text, used both as the web view link and as the browser
                // url; kind 28 does the same for a GridRowHolder.
                val cargoTrackNumber = p1 as String
                val context = view.viewContext
                // Without the browser flag, the in-app web view is reached through the nav
                // controller found from the holder's root view and titled with the cargo tracking
                // string.
                if (!link.isOpenBrowser) {
                    val action = CargoTrackWebViewAction(
                        link = cargoTrackNumber,
                        title = context.getString(R.string.ordertrackdetail_cargo_track)
                    )
                    Navigation.findNavController(view.binding.root).navigate(action)
                } else {
                    UrlUtils.openInBrowser(
                        view.viewContext,
                        cargoTrackNumber
                    )
                }
                // Returns false after either path.
                false
            }

            24 -> {
                val product = captured as OrderListItem.OrderProduct
                val adapter = captured2 as OrderAdapter
                // A null button list sends nothing; otherwise the adapter gets ListUtils.slice of
                // the list over RangeUtils.coerce(2, size), together with the order item.
                val buttonList = product.orderItem.getButtonsWithoutUpdate()
                if (buttonList != null) {
                    adapter.onAction(
                        OrderDetailClick.OrderItemAnotherButtonClick(
                            ListUtils.slice(buttonList, RangeUtils.coerce(2, buttonList.size)),
                            product.orderItem
                        )
                    )
                }
                Unit
            }

            25 -> {
                val cell = captured as OrderDetailGridRow
                val text = captured2 as String
                val row = p1 as Row
                // Only flex cells get the info start icon; every cell gets a label.
                if (cell.isFlex) {
                    row.startIcon(R.drawable.vc_info_gray)
                }
                // A null cell text adds nothing, so text "Total: " gives "Total: "; tapping the
                // label runs ActionHandler kind 8 with the cell.
                row.label(
                    text + (cell.text ?: ""),
                    ActionHandler(8, cell)
                )
                Unit
            }

            26 -> {
                val adapter = captured as OrderAdapter
                val item = captured2 as OrderListItem.OrderStore
                adapter.onAction(OrderDetailClick.StoreClick(item.deeplink))
            }

            27 -> {
                val adapter = captured as OrderAdapter
                val item = captured2 as OrderListItem
                // The item must be an OrderProductVideoCard or the cast throws; the smart cast
                // then lets arTime be read from it.
                adapter.onAction(
                    OrderDetailClick.OrderVideoCardClick(
                        (item as OrderListItem.OrderProductVideoCard).orderItem,
                        item.arTime
                    )
                )
            }
            28 -> {
                val view: GridRowHolder =
                    captured as GridRowHolder
                val link = (captured2) as LinkAttributes
                val cargoTrackNumber = p1 as String
                val context = view.viewContext
                if (!link.isOpenBrowser) {
                    val action = CargoTrackWebViewAction(
                        link = cargoTrackNumber,
                        title = context.getString(R.string.ordertrackdetail_cargo_track)
                    )
                    Navigation.findNavController(view.binding.root).navigate(action)
                } else {
                    UrlUtils.openInBrowser(
                        view.viewContext,
                        cargoTrackNumber
                    )
                }
                false
            }

            else -> {
                // Every kind not matched above, negative ones included, lands here, so captured
                // must be a SearchViewModel and captured2 the keyword.
                val vm = captured as SearchViewModel
                val keyword = captured2 as String
                val stateModel = vm.searchState
                val nextPage = stateModel.nextPage
                // This is empty when nextPage has reached pageCount and nextPage is above 0. For
                // example, pageCount 0 and nextPage 1 complete
                // with no emission. Otherwise the request asks for nextPage + 1, so nextPage 0
                // asks for page 1.
                if (nextPage >= stateModel.pageCount && nextPage > 0)
                    Observable.empty<Any>()
                else
                    vm.searchSuggestGetUseCase.fetchSuggestions(
                        SearchSuggestGetUseCase.Request(
                            keyword = keyword,
                            page = nextPage + 1,
                            sectionTitleResId = R.string.search_suggest_category_all_result
                        )
                    )
            }
        }
    }
}
