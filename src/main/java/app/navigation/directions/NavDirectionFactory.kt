/*
 * Builds navigation direction objects with default values filled in, so callers set only the
 * fields that vary. Each function only constructs and returns a direction and does not navigate.
 * Most of them return a data class built with named arguments. The basket function returns an
 * argument-free action-only direction.
 */
package app.navigation.directions

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.Personalize
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.seltavel.codex.models.WishlistCollectionEventPage
import androidx.navigation.ActionOnlyNavDirections

/**
 * transitionName and deepLink are always empty here, so the auth screen gets a deep link only
 * through a direct ActionGlobalAuth constructor call. orderId defaults to -1, and the other texts
 * default to empty strings.
 */
fun authAction(
    email: String = "",
    orderId: Int = -1,
    senderName: String = "",
    processName: String = "",
    isStartWithRegister: Boolean = false,
    direction: NavDirectionParcelize? = null,
    requiredLoginText: String = "",
) = ActionGlobalAuth(
    transitionName = "",
    email = email,
    orderId = orderId,
    senderName = senderName,
    processName = processName,
    isStartWithRegister = isStartWithRegister,
    deepLink = "",
    direction = direction,
    requiredLoginText = requiredLoginText
)

/**
 * ActionOnlyNavDirections carries only the action id, so the basket destination gets an empty
 * argument set.
 */
fun basketAction() = ActionOnlyNavDirections(R.id.action_global_basketFragment)

/**
 * The arguments go to the constructor by position, so their order here must match the order of the
 * CollectionCreateOrUpdateSheetAction constructor's parameters. Only
 * canOpenCollectionAddNewProduct and fromEventPage have no defaults, and productId defaults to -1.
 */
fun wishlistCollectionAction(
    collectionGUID: String? = null,
    collectionName: String? = null,
    canOpenCollectionAddNewProduct: Boolean,
    fromEventPage: WishlistCollectionEventPage,
    productId: Int = -1,
) = CollectionCreateOrUpdateSheetAction(
    collectionGUID,
    collectionName,
    canOpenCollectionAddNewProduct,
    fromEventPage,
    productId
)

/**
 * Only the two ids vary. The review id is always empty, and both reviews-page flags are always
 * false.
 */
fun actionWithIds(
    oid: String,
    cid: String
) = ActionGlobalOrderCommentFragment(
    oid = oid,
    cid = cid,
    reviewId = "",
    isFromReviewedReviewsPage = false,
    isFromUnreviewedReviewsPage = false
)

/**
 * Only title is required. The extra item list, personalize data and button list default to null
 * and are passed on unchanged.
 */
fun productItemsAction(
    title: Int,
    extraItemList: Array<ExtraItem>? = null,
    personalize: Personalize? = null,
    buttonList: Array<ButtonAttributes>? = null
) = ActionGlobalOrderDetail2AdditionalSheet(
    title = title,
    extraItemList = extraItemList,
    personalize = personalize,
    buttonList = buttonList
)

/**
 * Both values are optional, so a call with no arguments yields a direction whose order id and
 * guest order response are both null.
 */
fun guestOrderAction(
    orderId: String? = null,
    guestOrderResponse: GuestOrderResponse? = null
) = ActionGlobalOrderDetailFragment2(
    orderId = orderId,
    guestOrderResponse = guestOrderResponse
)

/**
 * No payment type is preselected and loyalty points are not used.
 */
fun sheetAction(
    orderToken: String,
    customerToken: String,
    orderId: Int = 0,
    showBillingAddress: Boolean = true
) = ActionGlobalPaymentFragment(
    orderToken = orderToken,
    customerToken = customerToken,
    orderId = orderId,
    showBilling = showBillingAddress,
    paymentType = null,
    useLoyalty = false
)

/**
 * buttonText is the label of the sheet's button.
 */
fun buttonSheetAction(
    productId: Int,
    buttonText: String = "",
    isActive: Boolean = true,
    showAddToCart: Boolean = true
) = ActionGlobalProductQuestionsAndAnswers(
    buttonText = buttonText,
    productId = productId,
    isActive = isActive,
    showAddToCart = showAddToCart
)

/**
 * The third constructor argument is passed by position and is always false, so callers cannot set
 * it through this function.
 */
fun reminderAction(
    isUpdate: Boolean = false,
    reminder: ReminderModel? = null
) = ActionGlobalReminderDetailFragment(isUpdate = isUpdate, reminder = reminder, false)

/**
 * Opens the HTML sheet of the given type with its content, title and content link; deep links
 * inside it are off and it is not full screen unless asked.
 */
fun bannerAction(
    type: Int = 0,
    content: String? = null,
    title: String? = null,
    contentLink: String? = null,
    allowDeepLink: Boolean = false,
    isFullScreen: Boolean = false
) = ActionHtmlSheet(
    type,
    content = content,
    title = title,
    contentLink = contentLink,
    allowDeepLink = allowDeepLink,
    isFullScreen = isFullScreen
)
