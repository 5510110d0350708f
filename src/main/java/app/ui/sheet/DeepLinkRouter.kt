/*
 * Turns deep-link strings into navigation actions (BasketItem values). parseDeepLink strips a
 * numeric prefix and reads the first path segment as the route key through RouterType.fromValue.
 * It builds a shared bundle of the link's parts and picks a destination per route in one when
 * expression. It returns null for unknown routes or for missing required parameters. Destinations
 * that must not open while preferences are not ready go through createDestination, which wraps
 * them in authAction with the pending navigation; createDestinationWithOptions adds a flag that
 * can drop the arguments first. Some routes also write values into
 * LegalPermissionUtils.preferences as a side effect before returning.
 */
package app.ui.sheet

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import app.alerter.LegalPermissionUtils
import app.navigation.directions.ActionGlobalCancellationRefundFragment
import app.navigation.directions.ActionGlobalCouponsFragment
import app.navigation.directions.ActionGlobalOrderSurveyFragment
import app.navigation.directions.ChangePasswordAction
import app.navigation.directions.CollectionDetailAction
import app.navigation.directions.CollectionGuidAction
import app.navigation.directions.ContentTemplateSheetAction
import app.navigation.directions.DemandDetailFragmentAction
import app.navigation.directions.DalveVoAction
import app.navigation.directions.VirtualChatAction
import app.navigation.directions.authAction
import app.navigation.directions.bannerAction
import app.navigation.directions.guestOrderAction
import app.navigation.directions.sheetAction
import app.orderdetail.OrderDetailFragment2Args
import app.refund.CancelStep
import app.refund.ConfirmStep
import app.text2.onQueryParameter
import app.util3.CommonUtils
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.R
import com.seltavel.codex.models.ContentTemplateType
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import com.rallemex.rallemex.productdetail.ProductDetailNextDirection
import com.rallemex.corev2.extension.pendingNavigationOf
import deeplink.DeepLinkArgs
import app.navigation.BasketItem
import order.update.OrderUpdateFragmentArgs
import productdetail.ui.ProductDetailFragmentArgs

/**
 * Holds no state of its own: each method reads LegalPermissionUtils.preferences when it is called,
 * so the same link can map to different actions before and after the readiness state changes.
 */
object DeepLinkRouter {

    /**
     * When preferences are not ready, the destination is not returned directly: the same
     * NavigationAction is wrapped by pendingNavigationOf and passed to authAction as its
     * direction, with commandConfirmationMes as requiredLoginText. When ready, the plain
     * NavigationAction is returned. Readiness is read here on each call, separately from the
     * isUserReady snapshot in parseDeepLink.
     */
    fun createDestination(
        @IdRes destinationId: Int,
        args: Bundle?,
        commandConfirmationMes: String
    ): BasketItem {
        return if (!LegalPermissionUtils.preferences.isReady()) {
            authAction(
                direction = pendingNavigationOf(
                    NavigationAction(
                        id = destinationId,
                        args = args
                    )
                ),
                requiredLoginText = commandConfirmationMes
            )
        } else {
            NavigationAction(
                id = destinationId,
                args = args
            )
        }
    }

    fun createDestinationWithOptions(
        @IdRes destinationId: Int,
        flags: Int,
        args: Bundle?
    ): BasketItem {
        // Only bit 2 of flags is checked. Callers pass 6 (binary 110, bit 2 set), which drops
        // args, or 4 (binary 100, bit 2 clear), which keeps them; every call here that passes 6
        // already passes null args.
        val finalArgs = if ((flags and 2) != 0) null else args

        // An empty message is passed, so the direct createDestination call for surveys is the only
        // one that supplies its own requiredLoginText.
        return createDestination(destinationId, finalArgs, "")
    }


    /**
     * Unlike createDestination, this does no readiness check, so the destination is returned
     * whether or not preferences are ready.
     */
    fun createFragmentDestination(@IdRes destinationId: Int): NavigationAction {
        return NavigationAction(id = destinationId, args = null)
    }

    /**
     * Points at garvaDexPagerFragment with the given bundle as it is and no readiness check; the
     * GIFT_FINDER route in parseDeepLink builds the same kind of action inline.
     */
    fun createGarvaDexDestination(ref: Bundle?): NavigationAction {
        return NavigationAction(
            id = R.id.garvaDexPagerFragment,
            args = ref
        )
    }

    /**
     * Returns null when the route key is not a handled RouterType or when a route's required query
     * parameters are missing or empty. Link parts are read from the sanitized string, while
     * deep_link keeps the raw input.
     */
    fun parseDeepLink(deepLink: String): BasketItem? {
        // Drops an optional leading slash with a numeric first segment
        val sanitizedLink = deepLink.replaceFirst("^/?\\d*/".toRegex(), "")
        val uri = Uri.parse(sanitizedLink)

        val activityId = uri.pathSegments.getOrNull(0) ?: ""
        val path = uri.lastPathSegment ?: ""
        val queryString = uri.query ?: ""
        // With a single segment, path equals activityId and linkForBundle becomes the query
        // string. For example, "search?qt=x" gives activityId "search" and link "qt=x", while
        // "collection/abc?y=1" gives link "abc". Routes that read linkForBundle as an id therefore
        // depend on the link having a second segment.
        val linkForBundle = if (path == activityId) queryString else path

        DeepLinkArgs(activityId, linkForBundle, queryString, deepLink)
        // This one bundle is handed unchanged to several routes (home for app downloads, product
        // lists, content, IVR, survey, collections, gift finder, add reminder), so they all
        // receive the same four keys.
        val bundle = Bundle().apply {
            putString("activity_id", activityId)
            putString("link", linkForBundle)
            putString("querystring", queryString)
            putString("deep_link", deepLink)
        }

        // Read once here; the REGISTER, ORDERS/ORDER_TRACK and WALLET routes branch on this value.
        val isUserReady = LegalPermissionUtils.preferences.isReady()
        val routerType = RouterType.fromValue(activityId)

        return when (routerType) {
            RouterType.APP_DOWNLOAD -> {
                // onQueryParameter feeds the "choice" value to choiceProcessor, which stores it in
                // preferences as a side effect before the home action is built.
                uri.onQueryParameter("choice") { queryValue ->
                    uri.choiceProcessor(queryValue)
                }

                NavigationAction(id = R.id.homeFragment, args = bundle)
            }
            // These account routes pass flag 6, so they never carry arguments and, when
            // preferences are not ready, come back as authAction wrapping the destination.
            RouterType.USERINFO -> createDestinationWithOptions(R.id.userInfoFragment, 6, null)
            RouterType.REMINDER_LIST -> createDestinationWithOptions(R.id.reminderListFragment, 6, null)
            RouterType.UPDATE_PASSWORD -> createDestinationWithOptions(R.id.changePasswordFragment, 6, null)
            RouterType.ADDRESS -> createDestinationWithOptions(R.id.addressListFragment, 6, null)

            RouterType.ORDER_COMMENT -> {
                // A missing oid or cid becomes an empty string. The bundle also marks the screen
                // as opened from a deep link with no existing review.
                val orderIdParam = uri.getQueryParameter("oid") ?: ""
                val campaignIdParam = uri.getQueryParameter("cid") ?: ""

                val args = Bundle().apply {
                    putString("oid", orderIdParam)
                    putString("cid", campaignIdParam)
                    putBoolean("isFromDeeplink", true)
                    putString("reviewId", "")
                    putBoolean("isFromReviewedReviewsPage", false)
                    putBoolean("isFromUnreviewedReviewsPage", false)
                }
                NavigationAction(id = R.id.makeCommentFragment, args = args)
            }

            RouterType.CHANGEPASSWORD -> {
                // token and email are passed through as they are, so either may be null when the
                // link lacks it.
                val token = uri.getQueryParameter("token")
                val email = uri.getQueryParameter("email")
                ChangePasswordAction(token = token, fromDeeplink = true, email = email)
            }

            RouterType.PAYMENT -> {
                // Both encrypted ids, the order's and its customer's, are required (the payment of
                // an existing order). If either is missing, parseDeepLink returns null.
                val orderId = uri.getQueryParameter("eoid") ?: return null
                val customerId = uri.getQueryParameter("ecid") ?: return null
                sheetAction(
                    orderToken = orderId,
                    customerToken = customerId
                )
            }

            // Both routes open the product list with the shared bundle and add nothing to it.
            RouterType.COUPONS, RouterType.PRODUCT_LIST -> NavigationAction(id = R.id.productListFragment, args = bundle)

            RouterType.COUPONS_WITH_PARAM -> {
                uri.onQueryParameter("choice") { queryValue ->
                    uri.choiceProcessor(queryValue)
                }

                // When cmpId is present, its parsed value is added as campaignId to the action's
                // arguments; without it the action carries only the shared bundle keys.
                NavigationAction(id = R.id.productListFragment, args = bundle).also { action ->
                    uri.getQueryParameter("cmpId")?.let { campaignIdString ->
                        action.arguments.putInt("campaignId", campaignIdString.toInt())
                    }
                }
            }

            RouterType.SEARCH_RESULT -> {
                uri.onQueryParameter("choice") { queryValue ->
                    uri.choiceProcessor(queryValue)
                }

                NavigationAction(id = R.id.productListFragment, args = bundle).also { action ->
                    val searchQuery = CommonUtils.parseQueryParams(queryString).get("qt") ?: linkForBundle
                    action.arguments.putString("searchKeyword", searchQuery)
                }
            }

            RouterType.WHERE_TO_GO -> createFragmentDestination(R.id.additionalProductsFragment2)
            RouterType.STORED_CARDS -> createDestinationWithOptions(R.id.cardsStoredFragment, 6, null)
            // LOGIN returns authAction with its defaults and no pending destination.
            RouterType.LOGIN -> authAction()

            RouterType.REGISTER -> {
                // A ready user goes straight to userInfoFragment, and none of the attribution
                // values below are stored.
                if (isUserReady) {
                    createFragmentDestination(R.id.userInfoFragment)
                } else {
                    // The check is case-sensitive and runs on linkForBundle, which is the query
                    // string when the link has one segment.
                    if (linkForBundle.contains("Fbadv", ignoreCase = false)) {
                        LegalPermissionUtils.preferences.putRaw(
                            Boolean::class,
                            "FbAdvert",
                            true
                        )
                    }

                    // utmSource and utmCampaign are each stored only when present and non-empty,
                    // so an empty parameter writes nothing.
                    uri.getQueryParameter("utmSource")?.takeIf { it.isNotEmpty() }?.let {
                        LegalPermissionUtils.preferences.putRaw(
                            String::class,
                            "utmSource",
                            it
                        )
                    }

                    uri.getQueryParameter("utmCampaign")?.takeIf { it.isNotEmpty() }?.let {
                        LegalPermissionUtils.preferences.putRaw(
                            String::class,
                            "utmCampaign",
                            it
                        )
                    }

                    // authAction is reached after the stores, so the values are already saved when
                    // it is returned.
                    authAction()
                }
            }

            RouterType.NOTIFICATIONS -> createFragmentDestination(R.id.notificationsFragment)
            RouterType.CAMPAIGNS -> createFragmentDestination(R.id.campaignsFragment)
            RouterType.CONTACT_SETTINGS -> createDestinationWithOptions(R.id.tormeMexFragment, 6, null)
            RouterType.RESETPASSWORD, RouterType.FORGOT_PASSWORD -> createFragmentDestination(R.id.forgotPasswordFragment)

            RouterType.CONTACT -> {
                val args = Bundle().apply {
                    putBoolean("initForContact", true)
                }
                // The explicit return gives the same result as the when's value; initForContact is
                // the only argument the support screen receives from this route.
                return NavigationAction(id = R.id.supportFragment, args = args)
            }

            RouterType.SUPPORT -> createFragmentDestination(R.id.supportFragment)
            RouterType.SEARCH -> createFragmentDestination(R.id.searchFragment)
            // The link's last segment is the collection's guid (collection-detail/<guid>).
            RouterType.COLLECTION_DETAIL -> createDestinationWithOptions(
                R.id.collectionDetailFragmentWithoutNavBar,
                4,
                CollectionDetailAction(queryString, linkForBundle, true).arguments
            )
            RouterType.CONTENT -> NavigationAction(id = R.id.contentFragment, args = bundle)
            RouterType.IVR -> NavigationAction(id = R.id.ivrFragment, args = bundle)

            // This is the only route that passes its own requiredLoginText, so a survey link for a
            // not-ready user becomes authAction with this message and the survey as the pending
            // destination.
            RouterType.SURVEY -> createDestination(
                destinationId = R.id.surveyFragment,
                args = bundle,
                commandConfirmationMes = "Ankete katılabilmek için üye girişi yapmanız gerekmektedir."
            )

            RouterType.ORDERS, RouterType.ORDER_TRACK -> {
                if (isUserReady) {
                    // A missing or non-numeric tab gives 0, so ?tab=x opens the first tab.
                    val tabParam = uri.getQueryParameter("tab")?.toIntOrNull() ?: 0

                    val args = Bundle().apply {
                        putInt("starterTab", tabParam)
                    }
                    return NavigationAction(id = R.id.ordersPagerFragment, args = args)
                }
                // Not-ready users get gardeLorFragment instead, the same destination as
                // GUEST_ORDER_TRACK.
                createFragmentDestination(R.id.gardeLorFragment)
            }

            RouterType.ORDER_DETAILS -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")

                // Both p1 and p2 must be non-empty; they become a GuestOrderResponse passed as the
                // guestOrderResponse argument. Otherwise the route yields null.
                if (!param1.isNullOrEmpty() && !param2.isNullOrEmpty()) {
                    val response = GuestOrderResponse(param1, param2)
                    val args = OrderDetailFragment2Args(guestOrderResponse = response).toBundle()
                    return NavigationAction(id = R.id.orderDetailFragment2, args = args)
                }
                null
            }

            RouterType.UPDATE_ORDER -> {
                // The order item id comes from the last path segment. A link whose only segment is
                // the route key and that has no query leaves linkForBundle empty and returns null.
                if (linkForBundle.isEmpty()) {
                    return null
                }
                val params = OrderUpdateFragmentParams(orderItemId = linkForBundle)
                // Flag 4 keeps the arguments, so only the readiness check applies.
                createDestinationWithOptions(
                    R.id.orderUpdateFragment,
                    4,
                    OrderUpdateFragmentArgs(params).toBundle()
                )
            }

            RouterType.UPDATE_ORDER_GUEST -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")

                // The guest variant opens the same screen with the two query values, needs both to
                // be non-empty, and bypasses the readiness check.
                if (!param1.isNullOrEmpty() && !param2.isNullOrEmpty()) {
                    val params = OrderUpdateFragmentParams(param1, param2)
                    val args = OrderUpdateFragmentArgs(params).toBundle()
                    return NavigationAction(id = R.id.orderUpdateFragment, args = args)
                }
                null
            }

            RouterType.REFUND_INFO -> createFragmentDestination(R.id.torviTraFragment)

            RouterType.PRODUCT_DETAIL, RouterType.PRODUCT -> {

                // focusType comes from the query string; a missing or non-numeric value becomes
                // -1. Any value that matches no ProductDetailNextDirection type falls back to
                // EMPTY.
                val focusTypeValue = CommonUtils.parseQueryParams(queryString)
                    .get("focusType")
                    ?.toIntOrNull() ?: -1

                val nextDirection = ProductDetailNextDirection.values().find { it.type == focusTypeValue }
                    ?: ProductDetailNextDirection.EMPTY

                val args = ProductDetailFragmentArgs(
                    nextDirection,
                    query = queryString,
                    bundleLink = linkForBundle,
                    bundleDeepLink = deepLink
                ).toBundle()

                NavigationAction(id = R.id.productDetailFragment, args = args)
            }

            RouterType.VIDEO_CARD -> createFragmentDestination(R.id.videoCardFragment)

            RouterType.IMAGE_CONFIRMATION -> {
                // Missing p1 or p2 values are stored as empty strings, so the screen always
                // receives both keys.
                val confirmationType = uri.getQueryParameter("p1") ?: ""
                val confirmationKey = uri.getQueryParameter("p2") ?: ""

                val args = Bundle().apply {
                    putString("p1", confirmationType)
                    putString("p2", confirmationKey)
                }
                NavigationAction(id = R.id.imageConfirmationFragment, args = args)
            }

            RouterType.IMAGE_COMPLAINT -> {
                val orderId = uri.getQueryParameter("oid")
                val args = Bundle().apply {
                    // oid is put even when it is missing, so the key holds null in that case.
                    putString("oid", orderId)
                }
                NavigationAction(id = R.id.valleTixFragment, args = args)
            }

            RouterType.PRODUCT_COMMENTS -> {
                // Same destination as PRODUCT_DETAIL, but the next direction is fixed to COMMENT
                // instead of being read from focusType.
                val args = ProductDetailFragmentArgs(
                    ProductDetailNextDirection.COMMENT,
                    query = queryString,
                    bundleLink = linkForBundle,
                    bundleDeepLink = deepLink
                ).toBundle()
                NavigationAction(id = R.id.productDetailFragment, args = args)
            }

            RouterType.BASKET, RouterType.CART -> createFragmentDestination(R.id.basketFragment)

            RouterType.WALLET -> {
                val logoutLink = uri.getQueryParameter("logoutLink")
                // Only a not-ready user with a non-empty logoutLink gets the content page for that
                // link. Every other case returns the wallet through the readiness-checked path
                // with no arguments.
                if (!logoutLink.isNullOrEmpty() && !isUserReady) {
                    val contentBundle = Bundle().apply {
                        putString("link", logoutLink)
                    }
                    return NavigationAction(id = R.id.contentFragment, args = contentBundle)
                }

                createDestinationWithOptions(R.id.walletFragment, 6, null)
            }

            RouterType.MY_REVIEWS -> {
                val tabValue = uri.getQueryParameter("tab")?.toIntOrNull()
                // Only tab=2 selects the reviewed page; a missing, non-numeric or other value
                // gives false.
                val shouldShowReviewed = tabValue?.let { it == 2 } ?: false

                val args = Bundle().apply {
                    putBoolean("isShowReviewedReviewsPage", shouldShowReviewed)
                }

                return createDestinationWithOptions(
                    R.id.myReviewsFragment,
                    4,
                    args
                )
            }

            RouterType.MY_COUPONS -> {
                val couponType = uri.getQueryParameter("c")?.toIntOrNull()
                // A missing or non-numeric c becomes 0.
                ActionGlobalCouponsFragment(couponType ?: 0)
            }

            RouterType.MY_COUPONS_BANNER -> createDestinationWithOptions(R.id.myCouponsFragment, 6, null)
            RouterType.COLLECTION_CREATE -> createFragmentDestination(R.id.collectionCreateOrUpdateSheet)

            RouterType.COLLECTION_DETAIL_WITH_GUID -> {
                // This route reads guid as a query parameter and returns the action directly, with
                // no flag or readiness check. COLLECTION_DETAIL instead takes the guid from the
                // path.
                val guidValue = uri.getQueryParameter("guid") ?: ""
                CollectionDetailAction(queryString, guidValue, true)
            }

            RouterType.COLLECTION_GUID -> {
                // Here guid is read through CommonUtils.parseQueryParams on the raw query string,
                // not through Uri.getQueryParameter; a missing guid becomes an empty string.
                val guidValue = CommonUtils.parseQueryParams(queryString).get("guid") ?: ""
                CollectionGuidAction(value = guidValue)
            }

            RouterType.COLLECTIONS -> NavigationAction(
                id = R.id.collectionFragment,
                args = bundle
            )

            RouterType.PNF -> createFragmentDestination(R.id.ivrFragment)
            RouterType.GUEST_ORDER_TRACK -> NavigationAction(id = R.id.gardeLorFragment, args = null)
            RouterType.WHERE_TO_GO_BANNER -> createFragmentDestination(R.id.whereToGoFragment2)
            RouterType.LINK_CREATE -> createFragmentDestination(R.id.tuneLinkCreateFragment)

            RouterType.VIRTUAL_CHAT_GUID -> {
                // p2 may be null when absent and is passed as ecid unchanged.
                val ecidValue = CommonUtils.parseQueryParams(queryString).get("p2")
                VirtualChatAction(ecid = ecidValue)
            }


            RouterType.ACCOUNT -> createFragmentDestination(R.id.accountFragment)

            RouterType.MESSAGES -> {
                val tabIndex = uri.getQueryParameter("tab")?.toIntOrNull()
                // Only values 0 to 3 are kept; tab=5, a negative value or a non-numeric value all
                // fall back to 0.
                val validTabIndex = tabIndex?.takeIf { it in IntRange(0, 3) } ?: 0
                val args = Bundle().apply {
                    putInt("tab", validTabIndex)
                }
                return createDestinationWithOptions(R.id.messagesPagerFragment, 4, args)
            }

            RouterType.HOME -> createFragmentDestination(R.id.homeFragment)

            RouterType.DELIVERY_PROCESS -> {
                // Both p1 and p2 must be present, but unlike the other p1/p2 routes an empty value
                // is accepted. The nested lets return early, and any missing value falls through
                // to null.
                uri.getQueryParameter("p1")?.let { orderIdParam ->
                    uri.getQueryParameter("p2")?.let { couponIdParam ->
                        return ActionGlobalOrderSurveyFragment(
                            p1 = orderIdParam,
                            p2 = couponIdParam
                        )
                    }
                }
                null
            }

            RouterType.BANNER -> bannerAction()
            RouterType.CREDITS -> createFragmentDestination(R.id.creditFragment)
            RouterType.GIFT_FINDER -> NavigationAction(id = R.id.garvaDexPagerFragment, args = bundle)
            // Flag 4 keeps the shared bundle, so the reminder screen receives the link parts.
            RouterType.ADD_REMINDER -> createDestinationWithOptions(R.id.reminderDetailFragment, 4, bundle)

            RouterType.ORDERDETAILSGUEST -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")

                // Guest parameters take precedence: with p1 and p2 the guest order action is
                // returned. Otherwise the path segment is used as orderid through the
                // readiness-checked path, and with neither the route yields null.
                if (!param1.isNullOrEmpty() && !param2.isNullOrEmpty()) {
                    return guestOrderAction(
                        guestOrderResponse = GuestOrderResponse(param1, param2)
                    )
                }
                if (linkForBundle.isNotEmpty()) {
                    return createDestinationWithOptions(
                        R.id.orderDetailFragment2,
                        4,
                        OrderDetailFragment2Args(orderid = linkForBundle).toBundle()
                    )
                }
                null
            }

            RouterType.CONTENT_TEMPLATE_SHEET -> {
                // A present type is converted with toInt and mapped by
                // ContentTemplateType.fromValue; an absent type, or one with no matching template,
                // yields null.
                uri.getQueryParameter("type")?.let { typeParam ->
                    ContentTemplateType.fromValue(typeParam.toInt())?.let { templateType ->
                        return ContentTemplateSheetAction(templateType)
                    }
                }
                null
            }

            RouterType.ORDER_REFUND -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")

                // Both tokens are required. Refund links always start the flow at ConfirmStep,
                // while ORDER_CANCEL starts at a CancelStep.
                if (param1.isNullOrEmpty() || param2.isNullOrEmpty()) {
                    return null
                }

                val args = CancellationRefundArgs(
                    param1,
                    param2,
                    ConfirmStep
                )
                ActionGlobalCancellationRefundFragment(
                    payload = args
                )
            }

            RouterType.LOYALTY -> createDestinationWithOptions(R.id.loyaltyFragment, 6, null)

            RouterType.ORDER_CANCEL -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")
                val refundIntent = uri.getQueryParameter("cancelActionType")

                if (!param1.isNullOrEmpty() && !param2.isNullOrEmpty()) {


                    // A missing or non-numeric cancelActionType becomes 0 before it is wrapped in
                    // CancelStep.
                    val cancelActionType = refundIntent?.toIntOrNull() ?: 0

                    val args = CancellationRefundArgs(
                        param1,
                        param2,
                        CancelStep(cancelActionType)
                    )

                    return ActionGlobalCancellationRefundFragment(
                        payload = args
                    )
                }

                null // Return null if parameters are invalid
            }

            // an order item's chat with its seller: the link's last segment is the order item token
            RouterType.CHAT_BRANCH -> DalveVoAction(linkForBundle)

            RouterType.ISSUE_DEMANDS, RouterType.SELLER_DEMANDS -> {
                // The two routes share one destination and differ only in isSeller. p1 to p3 are
                // put as null explicitly so the keys exist, and flag 4 keeps the arguments.
                val isSeller = routerType == RouterType.SELLER_DEMANDS
                val args = Bundle().apply {
                    putString("demandId", linkForBundle)
                    putString("p1", null)
                    putString("p2", null)
                    putString("p3", null)
                    putBoolean("isSeller", isSeller)
                }
                createDestinationWithOptions(R.id.demandDetailFragment, 4, args)
            }

            RouterType.ISSUE_DEMANDS_GUEST, RouterType.SELLER_DEMANDS_GUEST -> {
                val param1 = uri.getQueryParameter("p1")
                val param2 = uri.getQueryParameter("p2")
                // issueid is preferred and demandid is the fallback; all three values must be
                // non-empty or the route yields null. These guest routes return the action
                // directly with no readiness check.
                val issueId = uri.getQueryParameter("issueid") ?: uri.getQueryParameter("demandid")

                if (!param1.isNullOrEmpty() && !param2.isNullOrEmpty() && !issueId.isNullOrEmpty()) {
                    val isSeller = routerType == RouterType.SELLER_DEMANDS_GUEST
                    return DemandDetailFragmentAction(param1, param2, isSeller, issueId)
                }
                null
            }

            else -> null
        }
    }

    /**
     * A search link's "choice" is the store segment its results are searched in (SwitchStatus
     * 1 flowers, 2 extras, as the home feed's switch-search row offers them); it is stored under
     * "SwitchStatus", which AppBehaviour.switchStatus follows. A non-numeric choice is ignored.
     */
    private fun Uri.choiceProcessor(choice: String) {
        choice.toIntOrNull()?.let {
            LegalPermissionUtils.preferences.putRaw(Int::class, "SwitchStatus", it)
        }
    }
}
