package app.navigation.directions

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.Personalize
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import androidx.navigation.ActionOnlyNavDirections

/**
 * transitionName and deepLink are always sent as empty strings. orderId defaults to -1 and the
 * text fields default to empty.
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

fun basketAction() = ActionOnlyNavDirections(R.id.action_global_basketFragment)

/**
 * Arguments are passed by position, so their order here must match the
 * CollectionCreateOrUpdateSheetAction constructor.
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
 * Only the two ids vary. The search term is always empty, and the notification and deeplink flags
 * are always false.
 */
fun actionWithIds(
    oid: String,
    cid: String
) = ActionGlobalOrderCommentFragment(
    oid = oid,
    cid = cid,
    searchedTerm = "",
    fromNotification = false,
    deeplinkAction = false
)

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

fun guestOrderAction(
    orderId: String? = null,
    guestOrderResponse: GuestOrderResponse? = null
) = ActionGlobalOrderDetailFragment2(
    orderItemId = orderId,
    guestOrderResponse = guestOrderResponse
)

/**
 * The trailing null and false are positional, so the named arguments before them must stay in
 * constructor order.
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
    showBillingAddress = showBillingAddress,
    null,
    false
)

/**
 * buttonText is sent as productName.
 */
fun buttonSheetAction(
    productId: Int,
    buttonText: String = "",
    isActive: Boolean = true,
    showAddToCart: Boolean = true
) = ActionGlobalProductQuestionsAndAnswers(
    productName = buttonText,
    productId = productId,
    isActive = isActive,
    showAddToCart = showAddToCart
)

/**
 * The positional false fills the third constructor parameter.
 */
fun reminderAction(
    isUpdate: Boolean = false,
    reminder: ReminderModel? = null
) = ActionGlobalReminderDetailFragment(isUpdate = isUpdate, reminder = reminder, false)

/**
 * sheetType is passed by position and must stay the first ActionHtmlSheet parameter.
 */
fun bannerAction(
    title: String? = null,
    content: String? = null,
    link: String? = null,
    sheetType: Int = 0,
    deepLink: Boolean = false,
    webLink: Boolean = false
) = ActionHtmlSheet(
    sheetType,
    title = title,
    content = content,
    link = link,
    deeplink = deepLink,
    webLink = webLink
)
