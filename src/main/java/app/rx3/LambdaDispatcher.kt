/*
 * Packs many unrelated one-argument callbacks into a single function type, so that one class can
 * stand in for each of them. The integer kind chosen at construction picks the branch, and the
 * stored target is the captured state that branch works on. Each call casts both target and
 * argument to the types its branch expects. Some branches return a computed value, such as a UI
 * state, a URL, a coupon or a mapped result. The others do their work on views, sheets, trackers
 * or builders and return Unit.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rx3

import app.model6.OrderUpdateModel
import app.spans.RichTextBuilder
import app.spans.Row

import android.view.View
import com.seltavel.ani.models.Response
import app.cytalia.CytaLiaAdapter
import app.cytalia.KindPredicate
import kotlinx.serialization.builtins.serializer
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase
import com.rallemex.rallemex.network.usecases.widget.RecommendProductsUseCase
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet
import com.rallemex.rallemex.ui.contents.ContentTemplateSheet
import com.rallemex.rallemex.ui.contract.ContractSheet
import com.rallemex.rallemex.ui.myreviews.MyReviewsPagerFragment
import com.rallemex.rallemex.ui.products.similars.SimilarProductsSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import androidx.navigation.Navigation
import common.EcommerceBundles
import concurrency.LockRequest
import app.coupons.CampaignUseCase
import app.coupons.CollectedCouponUseCase
import databinding.SheetCardMessageBinding
import com.rallemex.databinding.FragmentMyReviewsPagerBinding
import com.rallemex.databinding.SheetSimilarProductsBinding as SimilarProductsSheetBinding
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.ui3.DimensionUtils
import app.navigation.directions.ActionGlobalAddressSelectSheet
import app.navigation.directions.AdditionalProductSheetAction
import app.dispatch.TextCallback
import ecommerce.BundleFieldLambda
import events.EventEmitter
import items.ActionItem
import java.util.Optional
import kotlinx.serialization.descriptors.SerialDescriptor
import app.model6.ContentTemplate
import app.model6.CardMessage as ReadyCardMessage
import app.model6.SendingReasons
import app.model6.ShoppingCartViewModel
import app.model6.CustomerInteractionsResponseModel as SubmitResult
import app.model6.SmsVerifyResponse
import app.model6.AccountInfoModel
import app.model6.UploadUrls
import kotlinx.serialization.PolymorphicSerializer
import app.registry.SharedLists
import app.refund.ViewState as ReasonSelectionState
import app.refund.SubReasonDropDownItem
import richtext.RowBuilders
import segment.CheckoutSegmentMapper
import app.address.StartupViewModel
import app.ui.states.AddressUIState
import app.ui.states.DropDownUIState
import app.ui3.BoolUtils
import app.ui3.unwrapOrNull
import validation.FormValidator
import productdetail.ui.LambdaDispatcher as ProductDetailLambdaDispatcher

/**
 * Runs one of several single-argument callbacks, chosen by [kind], against [target].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind-1 dispatcher whose target is the mutex, so invoking it releases that mutex.
     */
    constructor(mutex: kotlinx.coroutines.sync.Mutex, lockRequest: LockRequest) : this(1, mutex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch hard-casts target and p1, so a dispatcher built with a mismatched kind and
        // target throws ClassCastException on its first call.
        return when (kind) {
            // Hands the request and the pair it received to the use case's static builder and
            // returns whatever that builder produces.
            0 -> CollectionOrFavoriteProductGetUseCase.buildResult(target as CollectionOrFavoriteProductGetUseCase.Request, p1 as Pair<*, *>)
            // Mutex.unlock throws IllegalStateException when the mutex is not currently locked, so
            // this must run once per acquired lock.
            1 -> { val mutex = target as kotlinx.coroutines.sync.Mutex; mutex.unlock(null); Unit }
            2 -> run {
                val item = target as AdditionalProductModel
                // Navigates through the controller found from the clicked view, passing along the
                // captured product model.
                Navigation.findNavController(p1 as View).navigate(AdditionalProductSheetAction(item))
                Unit
            }
            3 -> run {
                val state = target as AddressUIState
                // The sheet receives every known address as an array, with -1 as the selected id
                // when no address is selected.
                Navigation.findNavController(p1 as View).navigate(ActionGlobalAddressSelectSheet(state.address.toTypedArray(), state.selectedAddress?.id ?: -1))
                Unit
            }
            4 -> run { (target as FormValidator).validate(); Unit }
            5 -> run {
                val src = target as StartupViewModel
                val optional = p1 as Optional<ShoppingCartViewModel>
                val basketValue = optional.unwrapOrNull()?.shoppingCart
                // Tracking runs only when the optional holds a cart with a non-null item list; an
                // empty optional sends nothing. The basketValue!! below cannot fail, because the
                // items were reached through that same cart.
                optional.unwrapOrNull()?.shoppingCart?.shoppingCartItems?.let { items ->
                    val presentable = EcommerceBundles.toBundles(items, BundleFieldLambda(3), BundleFieldLambda(4), null, BundleFieldLambda(5))
                    // The begin_checkout event carries the bundled items together with the cart's
                    // current total and currency code, either of which may be null.
                    src.eventTracker.sendEcommerceData("begin_checkout", presentable, basketValue!!.totalPrice?.current, basketValue.totalPrice?.currencyCode)
                    val cart = CheckoutSegmentMapper.toCartJson(basketValue)
                    src.segmentManager.sendCheckoutStarted(cart, "ExampleStore", CheckoutSegmentMapper.toProductList(basketValue))
                }
                Unit
            }
            // The argument is only checked to be Unit; the result is the URL held in the second
            // element of the captured pair.
            6 -> run { p1 as Unit; ((target as Pair<*, *>).second as UploadUrls).url }
            // An empty Optional becomes a null account in the result.
            7 -> WalletCreateVerifyUseCase.Result(target as SmsVerifyResponse, (p1 as Optional<AccountInfoModel>).unwrapOrNull())
            8 -> run {
                val binding = target as SheetCardMessageBinding
                val state = p1 as DropDownUIState
                val dropDown = binding.reasons
                dropDown.setItems(state.items)
                // The list items are set first, and then the state's selected model is chosen with
                // a true flag.
                dropDown.selectModel(state.selected, true)
                Unit
            }
            9 -> run {
                val sendingReasons = target as SendingReasons
                val key = p1 as Int
                val options = sendingReasons.sendingReasons
                // Selects the first reason whose key equals the argument, or null when none
                // matches. Example: keys [1,2,3] with argument 5 give every option and no
                // selection.
                val selected = sendingReasons.sendingReasons.firstOrNull { it.key == key }
                DropDownUIState(options, selected)
            }
            10 -> run {
                val sheet = target as ContentTemplateSheet
                val template = p1 as ContentTemplate
                sheet.setHeaderTitle(template.title)
                // Prepends a style rule that keeps inline images within the page width, then loads
                // the template HTML with no base URL.
                sheet.binding.webView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + template.html, "text/html", "UTF-8", null)
                // The postponed enter transition is started only after the header and content have
                // been set.
                sheet.startPostponedEnterTransition()
                Unit
            }
            11 -> run {
                val frag = target as MyReviewsPagerFragment
                val binding = p1 as FragmentMyReviewsPagerBinding
                val vp = binding.vp
                // Tears down the pager: the adapter and page callback are removed, and the tab
                // mediator is detached and cleared so a repeat call skips it.
                vp.adapter = null
                vp.unregisterOnPageChangeCallback(frag.pageChangeCallback)
                frag.tabMediator?.detach()
                frag.tabMediator = null
                Unit
            }
            12 -> run {
                val sheet = target as SimilarProductsSheet
                val binding = p1 as SimilarProductsSheetBinding
                // Disposes the sheet's pending subscription and clears it, then removes tab
                // listeners and the pager adapter from the binding.
                sheet.disposable?.dispose()
                sheet.disposable = null
                binding.tabLayout.clearOnTabSelectedListeners()
                binding.viewPager.adapter = null
                Unit
            }
            13 -> run { (target as ActionItem).onClick.invoke(); Unit }
            14 -> (target as RecommendProductsUseCase).aniProductMapUseCase.mapProducts(p1 as Response)
            15 -> run {
                val result = target as SubmitResult
                val builder = p1 as CSMaterialAlertDialogBuilder
                // Icon is the success drawable when isSuccessAlt holds and the fail drawable
                // otherwise; ifElse's result is read back as an Int.
                builder.setIcon((BoolUtils.ifElse(result.isSuccessAlt, R.drawable.vc_dialog_success, R.drawable.vc_dialog_fail) as Number).toInt())
                builder.setMessage(result.messageAlt)
                // A null token is recorded as an empty string.
                SharedLists.sharedHistory.add(result.token ?: "")
                Unit
            }
            16 -> run {
                val adapter = target as CytaLiaAdapter
                val orderItemId = p1 as String
                // Works on a copy of the current list and removes every entry the KindPredicate
                // matches for this order item id; the list is resubmitted only when something was
                // removed.
                val list = adapter.currentList.toMutableList()
                val callback = TextCallback(orderItemId, 23)
                if (list.removeIf(KindPredicate(0, callback))) {
                    adapter.submitList(list)
                }
                Unit
            }
            17 -> run {
                // kotlinx.serialization's PolymorphicSerializer descriptor, built through its public
                // builder.
                val polymorphicSerializer = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                // The value element is a contextual descriptor named after the base class; for a
                // base class Shape the name is kotlinx.serialization.Polymorphic<Shape>.
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL, *emptyArray<SerialDescriptor>()))
                // Annotations are copied from the serializer's own descriptor.
                builder.annotations = polymorphicSerializer.descriptor.annotations
                Unit
            }
            // Scrolls the contract list to the index given as the argument.
            18 -> run { (target as ContractSheet).layoutManager.scrollToPosition(p1 as Int); Unit }
            19 -> run {
                val emitter = target as EventEmitter
                // Throws NullPointerException before emitting when the emitter has no
                // implementation.
                emitter.implementation!!
                emitter.emit(p1)
                Unit
            }
            20 -> (target as androidx.camera.core.B).m
            21 -> run {
                val source = target as SubReasonDropDownItem
                val state = p1 as ReasonSelectionState
                val first = state.firstState
                // Rebuilds the first state's reasons so that only the one equal to the captured
                // item is selected. Example: with reasons [a,b,c] and source b the flags become
                // false,true,false. A null firstState stays null.
                state.copy(firstState = first?.copy(reasons = first.reasons.map { SubReasonDropDownItem(it.key, it.value, it == source, it.payload) }))
            }
            22 -> run {
                val sheet = target as ReadyUseCardMessagesSheet
                val categories = p1 as List<ReadyCardMessage>
                for (category in categories) {
                    // Only the category holding the message typed so far is expanded; all others
                    // are collapsed.
                    category.expanded = category.messages.contains(sheet.args.message)
                }
                val adapter = sheet.adapter
                // Categories are passed on after their expanded flags are set, and then the
                // postponed transition starts.
                adapter.readyUseMessages(categories)
                sheet.startPostponedEnterTransition()
                Unit
            }
            23 -> run {
                // Only the type of the argument is checked; it is otherwise ignored.
                p1 as CouponModel
                // The request's coupon is marked collected in place and emitted.
                val request = target as CollectedCouponUseCase.Request
                request.coupon.isCollected = true
                request.coupon
            }
            // Forwards the collected-vouchers result to the use case.
            24 -> run { (target as CollectedCouponUseCase).notifyCollected(p1 as VouchersCollectedSegmentUseCase.Result); Unit }
            // Ignores the argument and returns the captured coupon.
            25 -> target as CouponModel
            // Returns the use case's key map built from the string argument.
            26 -> (target as CampaignUseCase).buildEncryptedKeyMap(p1 as String)
            27 -> run {
                val box = target as OrderUpdateModel.ProductBox
                val builder = p1 as RichTextBuilder
                for (info in box.basicInfos) {
                    // Adds one key-value row per basic info, skipping those with an empty value.
                    if (info.value.isEmpty()) continue
                    val row = Row(ArrayList<Any>())
                    RowBuilders.addKeyValue(row, info.label, info.value)
                    builder.items.add(row)
                }
                Unit
            }
            28 -> run {
                val box = target as OrderUpdateModel.SenderInvoiceAddressBox
                val builder = p1 as RichTextBuilder
                val rows = builder.items
                // listOfNotNull drops absent fields; city, district and region are converted into
                // updatable row items so that all fields share one type.
                val fields = listOfNotNull(box.name, box.phone, box.companyName, box.taxNumber, box.taxOffice, box.address) + listOfNotNull(box.city, box.district, box.region).map { OrderUpdateModel.UpdatableRowItem(it.label, it.value, it.isUpdateable) }
                fields.forEachIndexed { index, field ->
                    if (field.value.isNotEmpty()) {
                        val row = Row(ArrayList<Any>())
                        RowBuilders.addStyledKeyValue(row, field.label, field.value, ProductDetailLambdaDispatcher(29))
                        rows.add(row)
                        // The 8dp gap depends on the list position, not on whether later fields
                        // are non-empty. Example: for fields [name, phone, city] where only name
                        // and phone are non-empty, gaps follow both of them.
                        if (index < fields.size - 1) {
                            builder.addGroupOfIndex(DimensionUtils.dpToPx(8))
                        }
                    }
                }
                // The formatted address line, when present, comes after the fields, separated by a
                // further 8dp gap.
                if (box.formattedAddressLine.isNotEmpty()) {
                    builder.addGroupOfIndex(DimensionUtils.dpToPx(8))
                    val row = Row(ArrayList<Any>())
                    RowBuilders.addText(row, box.formattedAddressLine)
                    rows.add(row)
                }
                Unit
            }
            else -> run {
                val personalize = target as OrderUpdateModel.UpdatablePersonalize
                val builder = p1 as RichTextBuilder
                // A null text list adds nothing. Null names or values become empty strings, and
                // texts with a null or empty value are skipped.
                personalize.texts.orEmpty().forEachIndexed { index, text ->
                    if (!text.value.isNullOrEmpty()) {
                        val row = Row(ArrayList<Any>())
                        RowBuilders.addStyledKeyValue(row, text.name ?: "", text.value ?: "", ProductDetailLambdaDispatcher(29))
                        builder.items.add(row)
                        // texts!! cannot fail here, because the loop only runs over a non-null
                        // list; as in the branch above, the gap follows every non-empty text
                        // except the last by position.
                        if (index < personalize.texts!!.size - 1) {
                            builder.addGroupOfIndex(DimensionUtils.dpToPx(8))
                        }
                    }
                }
                Unit
            }
        }
    }
}
