/*
 * Dispatches one argument to one of many handlers. Which handler runs depends on the integer fixed
 * at construction. The captured target is fixed when the object is built, while p1 arrives with
 * each call. Both are cast to the types that branch expects. Kinds 0 to 28 each have their own
 * branch, and every other value, negative ones included, falls to the collection branch at the
 * end. The result is whatever the branch yields: Unit, a mapped value, or true.
 */
package app.analytics4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.oaid.R
import com.rallemex.rallemex.canvas.fragment.CustomizeImageFragment
import com.rallemex.rallemex.dock.account.info.AccountInfoFragment
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.model.ContentTemplateType
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CancelDiscountUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.ReceiverAddressesPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartItemQuantityPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionNewUseCase
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import com.rallemex.rallemex.ui.common.imageslider.ImageSliderSheet
import com.rallemex.rallemex.ui.products.order.OrderProductsSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.shared.managers.AnalyticsManager
import androidx.navigation.Navigation
import app.navigation.directions.ContentTemplateSheetAction
import app.navigation.directions.ActionGlobalAddressDetailFragment
import app.wallet.DialogClickListener
import app.camera.CameraLauncher
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import app.model6.CheckPayment
import app.model6.CollectionCreateOrUpdate
import app.model6.Collections
import app.model6.PayResponse
import app.model6.SalesContractModel
import app.model6.ContractModel
import api.AddressCacheHelper
import app.model6.ShoppingCartViewModel
import app.model6.SortItem
import product.messages.QuestionViewHolder
import segment.ClickEntry
import segment.SegmentOrderCompletedModel
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Single-argument callback that forwards to one of several handlers, chosen by [kind].
 */
class ActionDispatcher(val kind: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * Every branch casts target and p1 without checking first. If a kind is paired with arguments
     * of other runtime types, or with null where a non-null type is cast, the call throws instead
     * of returning.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The order-completed branch and the click branch below both take the event model from
        // target and the tracker from p1.
        0 -> AnalyticsManager.trackOrderCompleted(target as SegmentOrderCompletedModel, p1 as AbstractAnalyticsTracker)
        1 -> AnalyticsManager.trackClick(target as ClickEntry, p1 as AbstractAnalyticsTracker)
        // Formats a type projection as "*", "T", "in T" or "out T"
        2 -> run {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A star projection has both variance and type null, so the type is never read on this
            // path.
            if (variance == null) "*"
            else {
                // When variance is set, the projection's type is non-null. For example, variance
                // OUT with type T yields "out T", and INVARIANT yields plain "T".
                val typeText = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeText
                    KVariance.IN -> "in $typeText"
                    KVariance.OUT -> "out $typeText"
                }
            }
        }
        // Caching goes through the helper with the use case's own bridge, rather than calling
        // updateCart directly as kinds 4, 9, 10, 16 and 17 do.
        3 -> AddressCacheHelper.cacheCart((target as AddShoppingCartUseCase).localDataBridge, p1 as ShoppingCartViewModel)
        // Kinds 4, 9, 10, 16 and 17 make the same updateCart call and differ only in which use
        // case supplies the bridge.
        4 -> (target as AdditionalProductsPostUseCase).localDataBridge.updateCart(p1 as ShoppingCartViewModel, true)
        5 -> (target as CancelDiscountUseCase).removeDiscount(p1 as ShoppingCartViewModel)
        6 -> (target as CardMessagePostUseCase).saveResponse(p1 as ShoppingCartViewModel)
        7 -> (target as CheckShoppingCartGetUseCase).saveCartLocally(p1 as ShoppingCartViewModel)
        8 -> CheckShoppingCartGetUseCase.validateCart(target as CheckShoppingCartGetUseCase.Request, p1 as ShoppingCartViewModel)
        9 -> (target as CreateOrderPostUseCase).localDataBridge.updateCart(p1 as ShoppingCartViewModel, true)
        10 -> (target as DiscountPostUseCase).localDataBridge.updateCart(p1 as ShoppingCartViewModel, true)
        11 -> ReceiverAddressPostUseCase.applyAddressSelection(target as ReceiverAddressPostUseCase.Request, p1 as ShoppingCartViewModel)
        // When a popup is present, the if has no else, so this branch just yields Unit.
        12 -> run {
            // Do not cache addresses if there is a popup
            if ((p1 as ShoppingCartViewModel).warningPopup == null) (target as ReceiverAddressesPostUseCase).localDataBridge.updateCart(p1, true)
        }
        // Kind 13 ignores p1 and re-runs the cart check with a fresh Request(true).
        13 -> (target as RemoveShoppingCartPostUseCase).checkShoppingCartGetUseCase.execute(CheckShoppingCartGetUseCase.Request(true))
        14 -> SalesContractGetUseCase.selectContracts(target as SalesContractGetUseCase.Request, p1 as SalesContractModel)
        // Only the List type is checked at runtime, so elements of another type fail later, where
        // they are used as ContractModel.
        15 -> (target as SalesContractGetUseCase).expandSingleContract(p1 as List<ContractModel>)
        16 -> (target as UpdateShoppingCartItemQuantityPostUseCase).localDataBridge.updateCart(p1 as ShoppingCartViewModel, true)
        17 -> (target as UpdateShoppingCartPostUseCase).localDataBridge.updateCart(p1 as ShoppingCartViewModel, true)
        // p1 is the page index, and setting currentItem moves the image pager to that page.
        18 -> run {
            (target as ImageSliderSheet).binding.viewPagerImages.currentItem = p1 as Int
        }
        // Results that are neither a picture nor a video leave early with Unit, so onImageSelected
        // is not called.
        19 -> run {
            val fragment = target as CustomizeImageFragment
            // Only picture and video results carry a file path
            val path = when (val result = p1 as CameraParcelable) {
                is PictureResult -> result.uri
                is VideoResult -> result.uri
                else -> return@run Unit
            }
            // A taken picture is added like a selected image, tagged with the camera as its source.
            fragment.onImageSelected(path, GalleryType.TakePicture())
            Unit
        }
        // This branch only configures the builder and does not show the dialog. Because it cannot
        // be cancelled, the user must press one of the two buttons.
        20 -> run {
            val fragment = target as AccountInfoFragment
            val builder = p1 as CSMaterialAlertDialogBuilder
            builder.setCancelable(false)
            builder.setTitle(R.string.app_name)
            builder.setMessage(com.rallemex.rallemex.R.string.logout_message)
            builder.setNegativeButton(fragment.getString(com.rallemex.rallemex.R.string.do_cancel), null)
            // The positive button delegates to a DialogClickListener of kind 10 that holds the
            // fragment.
            builder.setPositiveButton(com.rallemex.rallemex.R.string.do_exit, DialogClickListener(10, fragment))
            Unit
        }
        // Kinds 21 to 23 hand the response, together with its request or use case, to static
        // mapping functions.
        21 -> CheckPaymentGetUseCase.mapper(target as CheckPaymentRequest, p1 as CheckPayment)
        22 -> PayPostUseCase.mapResponse(target as PayPostUseCase.Request, p1 as PayResponse)
        23 -> SaveCardPostUseCase.handleResponse(target as SaveCardPostUseCase, p1 as PayResponse)
        // The navigation controller is found from the holder's root view. The branch yields true
        // whether or not navigation changes anything.
        24 -> run {
            val holder = target as QuestionViewHolder
            val root = holder.binding.root
            val type = ContentTemplateType.AskingQuestionCriteria
            Navigation.findNavController(root).navigate(ContentTemplateSheetAction(type))
            true
        }
        // The camera launcher in target is registered as an observer of the lifecycle passed in
        // p1.
        25 -> run {
            (p1 as LifecycleOwner).lifecycle.addObserver(target as CameraLauncher)
        }
        26 -> run {
            // The controller is looked up from the clicked view in p1, and the Address in target
            // is passed as the destination argument.
            Navigation.findNavController(p1 as View).navigate(ActionGlobalAddressDetailFragment(target as Address))
            Unit
        }
        27 -> run {
            val sheet = target as OrderProductsSheet
            val sortItem = p1 as SortItem
            // The chosen sort item becomes the selected one of the sheet's view model.
            sheet.viewModel.selectSortItem(sortItem)
            // The refresh is requested only after the selection has been updated.
            sheet.refreshProducts()
            Unit
        }
        28 -> run {
            val request = target as CollectionGetUseCase.Request
            val page = p1 as Collections
            // The search flag is true only when searchText has characters. For example, null or ""
            // gives false and "ab" gives true. The page index comes from the request, not from the
            // received page.
            CollectionGetUseCase.Result(page.collections, request.collectionListRequestType, request.searchText.isNullOrEmpty().not(), page.isLastPage, request.pageIndex)
        }
        else -> (target as CollectionNewUseCase).setCollectionAndFavoriteState(p1 as CollectionCreateOrUpdate)
    }
}
