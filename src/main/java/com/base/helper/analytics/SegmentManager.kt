/*
 * Turns user actions in the app into named Segment analytics events. Each public method builds a
 * JSON property object from its arguments and hands it to the injected Analytics client through
 * track, screen or identify; some methods also add the city from the session's stored location.
 * Sign-in, sign-up, profile update and the two voucher events go through trackWithIdentify. That
 * path first asks the PaymentLoader for the customer, identifies that customer with a trait
 * object, and only then sends the event. Campaign data can be stored per RouterType page with
 * setCampaignData and read back with getCampaignData, and several view events attach a campaign
 * object as a CampaignEnricher. Logging out tracks a final event and then resets the client.
 */
package com.base.helper.analytics

import android.app.Activity
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import app.analytics5.CampaignEnricher
import app.analytics5.SegmentCampaign
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.network.model.SwitchStatus
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import com.seltavel.codex.models.WishlistCollectionEventPage
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.utilities.putAll
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import json.putIf
import json.putNullable
import json.putValue
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import app.local.LocalStorage
import mapper.toCollectionProperties
import mapper.toWishlistProperties
import app.model6.ProductViewModel
import app.model6.SegmentAdditionalCheckoutModel
import app.model6.SegmentAdditionalModel
import app.model6.SegmentProductViewedEventModel
import segment.ClickEntry
import segment.SegmentCategoryNavigationClicked
import segment.SegmentCollectionProduct
import segment.SegmentLoanOfferDetail
import segment.SegmentLoanOfferModel
import segment.SegmentLoanOfferRedirect
import segment.SegmentModel
import segment.SegmentOrderCompletedModel
import com.seltavel.codex.models.SegmentPostSale
import segment.SegmentProductClicked
import segment.SegmentProductSearched
import segment.SegmentProductsFiltered
import segment.SegmentProductsViewed
import segment.SegmentReviewModel
import segment.SegmentVouchersCollected
import com.seltavel.codex.models.SegmentVouchersViewed
import segment.ViewedPayload
import session.LocaleProvider
import session.SessionHelper
import app.analytics4.AbstractAnalyticsTracker
import app.network.fetch.PaymentLoader
import user.UserEmpty
import com.rallemex.corev2.extension.takeNullable
import java.util.Optional

/**
 * The PaymentLoader is used only to fetch the customer for identify calls. The LocalStorage is
 * consulted for session state and a stored customer identifier. The Analytics client receives
 * every event, and the companion's identify handler reaches it through the manager argument it is
 * given.
 */
@Keep
class SegmentManager(
    private val segmentIdentifyUseCase: PaymentLoader,
    private val localRepo: LocalStorage,
    internal val segment: Analytics
) : AbstractAnalyticsTracker() {


    /**
     * A single slot holding the latest campaign and the page it belongs to. setCampaignData
     * overwrites it whatever page was stored before, and getCampaignData may clear it. It starts
     * null, so reads before any set return null.
     */
    private var segmentCampaign: SegmentCampaign? = null

    /**
     * Picks one label from the three flags in a fixed order of precedence: auto-login beats both
     * social flags, and the first social flag beats the second. With all three false the manual
     * label is returned. For example, isFacebookLogin = true, isGoogleLogin = true and isAutoLogin
     * = false gives "Facebook".
     */
    private fun getLoginPlatform(
        isFacebookLogin: Boolean,
        isGoogleLogin: Boolean,
        isAutoLogin: Boolean
    ): String {
        return if (isAutoLogin) "Auto"
        else if (isFacebookLogin) "Facebook"
        else if (isGoogleLogin) "Google"
        else "Manual"
    }

    /**
     * Private, and reached only through sendCollectionSave when isFollow is true. It sends the
     * same two properties as the unfollow event under a different name.
     */
    private fun sendCollectionFollowed(
        collectionGuid: String,
        ownerType: Int?
    ) {
        // A null owner type yields a null label, and an owner type of 4 yields "4"; see
        // accountTypeLabel in the companion.
        val owner = ownerType.accountTypeLabel()
        segment.track(
            "Collection Followed",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("owner_type", owner)
            }
        )
    }

    /**
     * Public counterpart of the follow event. sendCollectionSave calls it when isFollow is false,
     * but callers can also reach it directly.
     */
    fun sendCollectionUnFollowed(
        collectionGuid: String,
        ownerType: Int?
    ) {
        val owner = ownerType.accountTypeLabel()
        segment.track(
            "Collection Unfollowed",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("owner_type", owner)
            }
        )
    }

    // Identifies the current customer (when one is available) before running the callback.
    private fun sendCustomerIdentify(onCompleted: () -> Unit) {
        // Asks the loader for the customer with its identify parameter and forwards the result to
        // handleCustomerIdentifyResult. That handler identifies the customer when the result holds
        // one, then runs onCompleted. Any work passed in as onCompleted therefore happens only
        // when the loader invokes this callback.
        segmentIdentifyUseCase.subscribeTo(
            PaymentLoader.IdentifyUseCaseParam,
            { result -> handleCustomerIdentifyResult(onCompleted, this, result) }
        )
    }

    /**
     * The track call is deferred into the identify callback so the event is sent after identify
     * has been issued. This ties the event to the freshly identified customer rather than to
     * whatever identity the client held before.
     */
    private fun trackWithIdentify(event: String, properties: JsonObject?) {
        sendCustomerIdentify {
            segment.track(event, properties)
        }
    }

    /**
     * Same ordering as the JSON overload, but the typed payload is serialised by the given
     * strategy. The null passed as the last argument sends the event without enrichment.
     */
    private fun <T> trackWithIdentify(
        event: String,
        properties: T,
        serializationStrategy: SerializationStrategy<T>,
    ) {
        sendCustomerIdentify {
            segment.track(event, properties, serializationStrategy, null)
        }
    }

    fun additionalProductCheckoutRemoved(
        cartId: String,
        regionIds: List<Int?>
    ) {
        segment.track(
            "Additional Product Checkout Removed",
            buildJsonObject {
                putValue("cart_id", cartId)
                // toSet removes repeated region ids but keeps first-seen order, and a null id
                // survives as one entry. For example, [3, 3, null, 5] is sent as [3, null, 5].
                putValue("region_id", regionIds.toSet())
            }
        )
    }

    fun additionalProductCheckoutStarted(
        cartId: String,
        additional: List<SegmentAdditionalCheckoutModel>
    ) {
        // Each model becomes one product object in the same order as the input list.
        val products = additional.map { model ->
            buildJsonObject {
                putValue("product_id", model.productId)
                putValue("position", model.position)
                putValue("name", model.name)
                putValue("price", model.price)
                putValue("quantity", model.quantity)
                putValue("vendor_id", model.vendorId)
                putValue("vendor_type", model.vendorType)
                putNullable("region_id", model.regionId)
                putValue("related_product_id", model.relatedProductId)
            }
        }

        // Product ids keep duplicates and order, one entry per model, while region and vendor ids
        // are collapsed into sets. Two models with vendors A and A and regions null and 7 give
        // vendor_id [A] and region_id [null, 7].
        val productIds = additional.map { it.productId }
        val regionIds = additional.map { it.regionId }.toSet()
        val vendorIds = additional.map { it.vendorId }.toSet()

        segment.track(
            "Additional Product Checkout Started",
            buildJsonObject {
                putValue("cart_id", cartId)
                putValue("product_id", productIds)
                putValue("vendor_id", vendorIds)
                putValue("products", products)
                putValue("region_id", regionIds)
            })
    }

    /**
     * Collects vendor and region ids into insertion-ordered sets while building the product
     * objects in the same pass, so all three outputs follow the order of the input list.
     */
    fun additionalProductListViewed(additional: List<SegmentAdditionalModel>) {
        val vendorIds = mutableSetOf<String>()
        val regionIds = mutableSetOf<String>()
        val products = mutableListOf<JsonObject>()

        additional.forEach {
            vendorIds.add(it.vendorId)
            // A null region is left out of the cart-level region list but still reaches the
            // product object through putNullable. For example, regions null, "A", "A" give
            // region_id ["A"].
            it.regionId?.let { reg -> regionIds.add(reg) }
            products.add(
                buildJsonObject {
                    putValue("vendor_id", it.vendorId)
                    putValue("product_id", it.productId)
                    putValue("vendor_type", it.vendorType)
                    putNullable("region_id", it.regionId)
                    putValue("position", it.position)
                    putValue("related_product_id", it.relatedProductId)
                }
            )
        }
        segment.track(
            "Additional Product List Viewed",
            buildJsonObject {
                // The sets are converted to lists before being written. An empty input sends empty
                // vendor, region and product lists, and the event is still tracked.
                putValue("vendor_id", vendorIds.toList())
                putValue("region_id", regionIds.toList())
                putValue("products", products)
            }
        )
    }

    /**
     * Records where the address filter was opened and whether a region filter is already in place
     * at that moment.
     */
    fun addressFilterClicked(isListing: Boolean, autoTriggered: Boolean = false) {
        segment.track("Address Filter Clicked", buildJsonObject {
            putValue("clicked_from", isListing.takeNullable("listing", "product detail"))
            // True only when a stored location exists and its region id list is non-null and
            // non-empty. A missing location, a null list or an empty list all give false.
            val filterSelected = SessionHelper.sessionStore.getLocation()?.regionIdList
                .isNullOrEmpty().not()
            putValue("is_filter_selected", filterSelected)
            // component_type is handed to putIf with isListing as its condition, and autoTriggered
            // picks the value that is passed.
            putIf(isListing, "component_type", autoTriggered.takeNullable("required", "header"))
        })
    }

    /**
     * Same properties as addressFilterClicked plus whether a saved address was picked. The filter
     * state is read from the session at call time, so calling it before or after the new location
     * is stored changes is_filter_selected.
     */
    fun addressFilterSelected(
        isListing: Boolean,
        isSavedAddress: Boolean,
        autoTriggered: Boolean = false
    ) {
        segment.track("Address Filter Selected", buildJsonObject {
            putValue("clicked_from", isListing.takeNullable("listing", "product detail"))
            val filterSelected = SessionHelper.sessionStore.getLocation()?.regionIdList
                .isNullOrEmpty().not()
            putValue("is_filter_selected", filterSelected)
            putValue("is_saved_address", isSavedAddress)
            putIf(isListing, "component_type", autoTriggered.takeNullable("required", "header"))
        })
    }

    /**
     * The dislike popup and pre-popup events share one shape: the caller's clicked_from and
     * button_type strings are passed through unchanged.
     */
    fun appRatingDislikePopUpClickedEvent(clickedFrom: String, buttonType: String) {
        segment.track(
            "App Rating Dislike Popup Clicked",
            buildJsonObject {
                putValue("clicked_from", clickedFrom)
                putValue("button_type", buttonType)
            }
        )
    }

    fun appRatingPrePopUpClickedEvent(clickedFrom: String, buttonType: String) {
        segment.track(
            name = "App Rating Pre Popup Clicked",
            properties = buildJsonObject {
                putValue("clicked_from", clickedFrom)
                putValue("button_type", buttonType)
            }
        )
    }

    /**
     * The app-rating and app-comment helpers below each send a fixed event name with the caller's
     * label. The submit event also adds the score, which is passed in as a string.
     */
    fun logAppRatePopupShown(eventLabel: String) {
        segment.track("App Rating Popup Shown", buildJsonObject { putValue("event_label", eventLabel) })
    }

    fun logAppCommentPopupCompleteClicked(eventLabel: String) {
        segment.track("App Comment Popup Complete Clicked", buildJsonObject { putValue("event_label", eventLabel) })
    }

    fun logAppCommentPopupSubmitClicked(eventLabel: String, score: String) {
        segment.track("App Comment Popup Submit Clicked", buildJsonObject {
            putValue("event_label", eventLabel)
            putValue("score", score)
        })
    }

    /**
     * Generic event: the name is fixed, and the caller's action and label carry the meaning.
     */
    fun logActionRate(action: String, label: String) {
        segment.track("Mobile Custom Event", buildJsonObject {
            putValue("action", action)
            putValue("label", label)
        })
    }

    /**
     * Returns the stored campaign only when its page equals the requested one, and clears the slot
     * only in that case. After setCampaignData(A, c), getCampaignData(B, true) gives null and
     * leaves c in place. getCampaignData(A, false) gives c and keeps it. getCampaignData(A, true)
     * gives c and empties the slot, so the next call for A gives null.
     */
    fun getCampaignData(page: RouterType, clear: Boolean): JsonObject? {
        if (segmentCampaign?.page == page) {
            val data = segmentCampaign?.campaign
            if (clear) segmentCampaign = null
            return data
        }
        return null
    }

    /**
     * The garvaDex helpers each send one selection. The category list is written whole, so an
     * empty list still sends an empty category_1.
     */
    fun garvaDexCategory1Selected(list: List<Int>) {
        segment.track("GF Category1 Selected", buildJsonObject {
            putValue("category_1", list)
        })
    }


    fun garvaDexLocationSelected(isSameDay: Boolean?) {
        segment.track("GF Location Selected", buildJsonObject {
            putValue("isSameDaySelected", isSameDay)
        })
    }

    fun garvaDexOccasionSelected(id: Int?) {
        segment.track("GF Occasion Selected", buildJsonObject {
            // The occasion and recipient ids are nullable and go through putNullable.
            putNullable("occasion", id)
        })
    }

    fun garvaDexRecipientSelected(id: Int?) {
        segment.track("GF Recipient Selected", buildJsonObject {
            putNullable("recipient", id)
        })
    }

    fun garvaDexViewed(from: String) {
        segment.track("GF Viewed", buildJsonObject {
            putValue("from", from)
        })
    }

    /**
     * Records a personalization photo upload. personalization_type is added only when the type is
     * non-null and non-empty.
     */
    fun personalizationPhotoAdded(code: String, personalizationType: String?, method: List<String>) {
        segment.track(
            "Personalization Photo Added",
            buildJsonObject {
                putValue("product_id", code)
                putIf(
                    condition = !personalizationType.isNullOrEmpty(),
                    "personalization_type",
                    personalizationType
                )
                // joinToString uses its default comma-and-space separator, so ["camera",
                // "gallery"] becomes "camera, gallery".
                putValue("method", method.joinToString())
            }
        )
    }

    /**
     * Sends one event for several promotion payloads. Page-level fields come from the first
     * payload only, while the promotions from every payload are merged into one list.
     */
    fun sendAllPromotionListViewedEvent(
        segmentPromotionsViewedList: List<ViewedPayload>,
        campaign: JsonObject?
    ) {
        segment.track(
            name = "Promotion List Viewed",
            properties = buildJsonObject {
                // With an empty payload list this block does not run, so the event is still sent
                // but with no properties. The same guard means reduce below always has at least
                // one element to work on.
                segmentPromotionsViewedList.firstOrNull()?.let {
                    putValue("category", it.category)
                    putValue("main_selection", it.mainSelection)
                    putValue("page_type", it.pageType)
                    putNullable("list_id", it.listId)
                    putNullable("url", it.url)
                    // Each payload maps to its own list of promotion objects, and reduce
                    // concatenates them in payload order. Payloads with 2 and 3 promotions give
                    // one list of 5.
                    val promotions = segmentPromotionsViewedList.map {
                        it.promotions.map {
                            buildJsonObject {
                                putValue("promotion_id", it.promotionId)
                                putValue("creative", it.creative)
                                putValue("name", it.name)
                                putValue("position", it.position)
                                putValue("main_selection", it.mainSelection)
                                putValue("target_url", it.targetUrl)
                            }
                        }
                    }.reduce { acc: List<JsonObject>, name: List<JsonObject> -> acc + name }
                    putValue("promotions", promotions)
                }

            },
            enrichment = campaign?.let { campaignToContext(it) }
        )
    }

    /**
     * Tracks a click on the main selection switch.
     *
     * @param id The value from the switch component that tells which one was selected:
     * 1 is "Gift", 2 is "Marketplace", anything else is "Homepage".
     */
    fun sendAppSwitchHome(id: Int) {
        val selectedValue = when (id) {
            1 -> "Gift"
            2 -> "Marketplace"
            else -> "Homepage"
        }

        segment.track(
            "Main Selection Switch Clicked",
            buildJsonObject {
                putValue("selection", selectedValue)
            }
        )
    }

    /**
     * Tracks the selection made on the main selection popup.
     *
     * @param type the switch type that was selected.
     */
    fun sendAppSwitchPopup(type: Int = 1) {
        // The when has no else branch, so the value SwitchStatus.getByStatus returns for the type
        // decides between the two labels.
        val selectedValue = when (SwitchStatus.getByStatus(type)) {
            SwitchStatus.Flower -> "Gift"
            SwitchStatus.Extra -> "Marketplace"
        }

        segment.track(
            "Main Selection Popup Clicked",
            buildJsonObject {
                putValue("selection", selectedValue)
            }
        )
    }

    /**
     * The caller's cart-level properties are copied in first, and application and the product list
     * are written after them.
     */
    fun sendCartView(
        shoppingCartProperties: JsonObject,
        application: String,
        productProperties: List<JsonObject>
    ) {
        segment.track("Cart Viewed",
            buildJsonObject {
                putAll(shoppingCartProperties)
                putValue("application", application)
                putValue("products", productProperties)
            })
    }

    /**
     * Level 1 name, id and position and the channel are written with putValue. The level 2 and
     * level 3 fields are nullable and go through putNullable.
     */
    override fun sendCategoryNavigationClickedEvent(segmentCategoryNavigationClicked: SegmentCategoryNavigationClicked) {
        segment.track("Navigation Clicked",
            buildJsonObject {
                putValue("level1_name", segmentCategoryNavigationClicked.firstLevelName)
                putValue("level1_id", segmentCategoryNavigationClicked.firstLevelId)
                putNullable("level2_name", segmentCategoryNavigationClicked.secondLevelName)
                putNullable("level2_id", segmentCategoryNavigationClicked.secondLevelId)
                putNullable("level3_name", segmentCategoryNavigationClicked.thirdLevelName)
                putNullable("level3_id", segmentCategoryNavigationClicked.thirdLevelId)
                putValue("level1_position", segmentCategoryNavigationClicked.firstLevelPosition)
                putNullable("level2_position", segmentCategoryNavigationClicked.secondLevelPosition)
                putNullable("level3_position", segmentCategoryNavigationClicked.thirdLevelPosition)
                putValue("channel", segmentCategoryNavigationClicked.channel)
                // clicked_to carries the enum name of clickedTo, or null when clickedTo is null.
                putValue("clicked_to", segmentCategoryNavigationClicked.clickedTo?.name)
            })
    }

    fun sendCheckoutStarted(
        shoppingCartProperties: JsonObject,
        application: String,
        productsProperties: MutableList<JsonObject>
    ) {
        // Session state is read when the event is built: isReady() true gives "logged-in" and
        // false gives "guest".
        val hasSession = localRepo.isReady()
        segment.track("Checkout Started",
            buildJsonObject {
                putAll(shoppingCartProperties)
                putValue("application", application)
                putValue(
                    "authentication",
                    if (hasSession) "logged-in" else "guest"
                )
                putValue("products", productsProperties)
            })
    }

    /**
     * The optional step details are nullable and go through putNullable.
     */
    fun sendCheckoutStepCompleted(
        cartId: String?,
        step: SegmentCheckoutStep,
        isSenderReceiverSame: Boolean?,
        payType: String?,
        paymentBankInfo: String?,
        receiverRegion: String?,
        isMessageCardIncluded: Boolean?,
        invoiceType: String?
    ) {
        segment.track("Checkout Step Completed",
            buildJsonObject {
                putValue("cart_id", cartId)
                putValue("step", step.value)
                // Both checkout step events fix application to "Storefront" rather than taking it
                // from the caller.
                putValue("application", "Storefront")
                putNullable("is_sender_receiver_same", isSenderReceiverSame)
                putNullable("pay_type", payType)
                putNullable("payment_bank_info", paymentBankInfo)
                putNullable("receiver_region", receiverRegion)
                putNullable("is_message_card_included", isMessageCardIncluded)
                putNullable("invoice_type", invoiceType)
            })
    }

    /**
     * Sends the same cart_id, step and application as the completed event, without the step
     * details.
     */
    fun sendCheckoutStepViewed(cartId: String?, step: SegmentCheckoutStep) {
        segment.track("Checkout Step Viewed",
            buildJsonObject {
                putValue("cart_id", cartId)
                putValue("step", step.value)
                putValue("application", "Storefront")
            })
    }

    /**
     * The page the collection was created from is sent as fromEventPage.value.
     */
    fun sendCollectionCreated(collectionGuid: String, fromEventPage: WishlistCollectionEventPage) {
        segment.track("Collection Created",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("created_from", fromEventPage.value)
            })
    }

    fun sendCollectionRemoved(collectionGuid: String) {
        segment.track("Collection Removed",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
            })
    }

    /**
     * Routes to the follow or unfollow event; both send collection_id and the owner label.
     */
    fun sendCollectionSave(isFollow: Boolean, collectionGuid: String, ownerType: Int?) {
        if (isFollow)
            sendCollectionFollowed(collectionGuid, ownerType)
        else
            sendCollectionUnFollowed(collectionGuid, ownerType)
    }

    fun sendCollectionShareButtonClicked(collectionGuid: String, ownerType: Int?) {
        val owner = ownerType.accountTypeLabel()
        segment.track(
            "Collection Share Button Clicked",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("owner_type", owner)
            }
        )
    }

    fun sendCollectionViewed(
        collectionGuid: String,
        ownerType: Int?,
        productList: List<ProductViewModel>,
        page: Int
    ) {
        val owner = ownerType.accountTypeLabel()
        segment.track(
            "Collection Viewed",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("owner_type", owner)
                // page is reported only when the list has products, and an empty list forces 0, so
                // page 3 with no products sends pagination 0. Each product contributes id,
                // category, category_0 and an optional category_1.
                putValue("pagination", if (productList.isEmpty()) 0 else page)
                putValue(
                    "products",
                    productList.map {
                        buildJsonObject {
                            putValue("product_id", it.productId)
                            putValue("category", it.category)
                            putValue("category_0", it.category0)
                            putNullable("category_1", it.category1)
                        }
                    }
                )
            }
        )
    }

    fun sendDeactivateButtonClick() {

        /**
         * hardcoded string to be send on the segment as send_to key
         */
        segment.track(
            "Deactivate Button Click",
            buildJsonObject {
                putValue(
                    "send_to",
                    "Turkey"
                )
            })
    }

    fun sendDeactivationApproved() {
        segment.track(
            "Deactivation Approved",
            buildJsonObject { /**
                * hardcoded string to be send on the segment as send_to key
                */
                putValue("send_to", "Turkey")
            })
    }

    fun sendFavoritesViewed(
        productList: List<ProductViewModel>,
        page: Int
    ) {
        segment.track(
            "Favorite Viewed",
            buildJsonObject {
                // Same pagination rule as sendCollectionViewed: an empty product list sends 0
                // regardless of page.
                putValue("pagination", if (productList.isEmpty()) 0 else page)
                putValue(
                    "products",
                    productList.map {
                        buildJsonObject {
                            putValue("product_id", it.productId)
                            putValue("category", it.category)
                            putValue("category_0", it.category0)
                            putNullable("category_1", it.category1)
                        }
                    }
                )
            }
        )
    }

    /**
     * The three loan-offer events share the offer fields: bank, offer name, amount, period,
     * interest and best-offer flag.
     */
    override fun sendLoanOfferDetailViewedEvent(data: SegmentLoanOfferDetail) {
        segment.track(
            "Loan Offer Detail Viewed",
            buildJsonObject {
                putValue("bank_name", data.bankName)
                putValue("offer_name", data.offerName)
                putValue("loan_amount", data.loanAmount)
                putValue("loan_period", data.loanPeriod)
                putValue("loan_interest", data.loanInterest)
                putValue("is_best_offer", data.isBestOffer)
            })
    }

    override fun sendLoanOfferListViewedEvent(data: SegmentLoanOfferModel) {
        // Each offer in data.offers becomes one object in the offers array, in list order. The
        // request-level loan type, amount, period and default flag are sent alongside.
        val offers = data.offers.map {
            buildJsonObject {
                putValue("bank_name", it.bankName)
                putValue("offer_name", it.offerName)
                putValue("loan_amount", it.loanAmount)
                putValue("loan_period", it.loanPeriod)
                putValue("loan_interest", it.loanInterest)
                putValue("is_best_offer", it.isBestOffer)
            }
        }

        segment.track(
            "Loan Offer List Viewed",
            buildJsonObject {
                putValue("loan_type", data.loanType)
                putValue("loan_amount", data.loanAmount)
                putValue("loan_period", data.loanPeriod)
                putValue("offers", offers)
                putValue("is_default", data.isDefault)
            }
        )
    }

    /**
     * Adds directed_from to the shared offer fields.
     */
    override fun sendLoanOfferRedirectButtonClickedEvent(data: SegmentLoanOfferRedirect) {
        segment.track(
            "Loan Offer Redirect Button Clicked",
            buildJsonObject {
                putValue("bank_name", data.bankName)
                putValue("offer_name", data.offerName)
                putValue("loan_amount", data.loanAmount)
                putValue("loan_period", data.loanPeriod)
                putValue("loan_interest", data.loanInterest)
                putValue("is_best_offer", data.isBestOffer)
                putValue("directed_from", data.directedFrom)
            })
    }

    /**
     * Tracks before resetting so the sign-out event is still sent under the current identity.
     */
    override fun sendLogOut() {
        segment.track("Signed Out", UserEmpty.properties)
        // Reset clears the identity the client stored, so events after it are not tied to this
        // user.
        segment.reset()
    }

    /**
     * Sign-in goes through trackWithIdentify, so the customer lookup and identify run before the
     * event. customer_id is taken from the argument, not from the customer that was looked up.
     */
    override fun sendLogin(
        customerIdentifier: String,
        isFacebookLogin: Boolean,
        isGoogleLogin: Boolean,
        isAutoLogin: Boolean
    ) {
        val loginPlatform = getLoginPlatform(isFacebookLogin, isGoogleLogin, isAutoLogin)
        trackWithIdentify(
            "Signed In",
            buildJsonObject {
                putValue("customer_id", customerIdentifier)
                putValue("platform", loginPlatform)
            })
    }

    fun sendMessageViewed(messagesTabType: String) {
        // Writes a debug log line with the tab type before the event is sent.
        Log.d("MyLogger", " Messages Viewed: $messagesTabType")
        segment.track(
            "Messages Viewed",
            buildJsonObject {
                putValue("messages_tab_type", messagesTabType)
            }
        )
    }

    /**
     * Builds one property object and sends it under two event names, transaction first and order
     * second. Both events therefore carry identical properties, including the per-product list.
     */
    override fun sendOrderCompleted(data: SegmentOrderCompletedModel) {
        val properties = buildJsonObject {
            putValue("order_id", data.orderId)
            putValue("currency", data.currency)
            putValue("selected_currency", data.selectedCurrency)
            putValue("transaction_revenue", data.revenue)
            putValue("shipping", data.shipping)
            putValue("subtotal", data.subTotal)
            putValue("tax", data.tax)
            putValue("sum", data.total)
            putValue("total_gross_profit", data.totalGrossProfit)
            putValue("installment", data.installment)
            putValue("pay_type", data.payType)
            putValue("is_saved_card", data.isSavedCard)
            putValue("deferred_fee", data.deferredFee)
            putValue("send_to", data.sendTo)
            putValue("payment_bank_info", data.paymentBankInfo)
            putValue("authentication", data.authentication)
            putValue("category_0", data.category0)
            putValue("is_new_customer", data.isNewCustomer)
            putValue("is_first_cs_order", data.isFirstCsOrder)
            putValue("is_first_cs_app_order", data.isFirstCsAppOrder)
            putValue("is_first_varvar_order", data.isFirstVarvarOrder)
            putValue("channel", data.channel)
            putValue("earned_wallet_points", data.earnedWalletPoints)
            putValue("total_discount", data.totalDiscount)
            putValue("is_3ds_verified", data.is3DsVerified)
            putValue("membership_type", data.membershipType)
            putValue("cart_id", data.cartId)
            putValue("cart_campaign_id", data.cartCampaignId)
            putValue("cart_campaign_name", data.cartCampaignName)
            putValue("cart_campaign_type", data.cartCampaignType)
            putValue("cart_discount", data.cartDiscount)
            putValue("total_marketing_net_profit", data.marketingNetProfit)

            // Each ordered product becomes one object. city_id, is_gift, the wanted delivery date
            // and time, and address_type go through putNullable; the rest go through putValue.
            val products = data.products.map {
                buildJsonObject {
                    putNullable("city_id", it.receiverCityId)
                    putValue("brand", it.brand)
                    putNullable("is_gift", it.isGift)
                    putValue("category", it.category)
                    putValue("category_0", it.category0)
                    putValue("category_1", it.category1)
                    putValue("category_2", it.category2)
                    putValue("category_3", it.category3)
                    putValue(
                        "category_4",
                        it.category4
                    )
                    putValue("category_5", it.category5)
                    putValue("name", it.name)
                    putValue("price", it.price)
                    putValue("product_id", it.productId)
                    putValue("quantity", it.quantity)
                    putValue("variant_id", it.variantId)
                    putValue("variant_color", it.variantColor)
                    putValue("variant_shoe_size", it.variantShoeSize)
                    putValue("variant_body_size", it.variantBodySize)
                    putValue("is_main_product", it.isMainProduct)
                    putValue("gross_profit", it.grossProfit)
                    putValue("position", it.position)
                    putValue(
                        "pre_sale_price_decrease",
                        it.preSalePriceDecrease
                    )
                    putValue("pre_sale_percent_label", it.preSalePercentLabel)
                    putValue("pre_sale_price", it.preSalePrice)
                    putValue("vendor_id", it.vendorId)
                    putValue("delivery_type", it.deliveryType)
                    putValue("is_abonelik", it.isSubscription)
                    putValue("vendor_type", it.vendorType)
                    putValue("delivery_city_info", it.deliveryCityInfo)
                    putValue("is_quick_delivery", it.isQuickDelivery)
                    putValue("send_reason", it.sendReason)
                    putValue("send_place", it.sendPlace)
                    putValue(
                        "delivery_schedule",
                        it.deliverySchedule
                    )
                    putValue("shipping", it.shipping)
                    putValue("order_id", it.orderId)
                    putValue("currency", it.currency)
                    putValue("selected_currency", it.selectedCurrency)
                    putValue("campaign_id", it.campaignId)
                    putValue("campaign_name", it.campaignName)
                    putValue("campaign_discount", it.campaignDiscount)
                    putValue("campaign_type", it.campaignType)
                    putValue("is_flex", it.isFlex)
                    putValue("is_personalized", it.isPersonalized)
                    putValue(
                        "marketing_net_profit",
                        it.marketingNetProfit
                    )
                    // personalization_type is added only when it is non-null and non-empty.
                    putIf(
                        !it.personalizationType.isNullOrEmpty(),
                        "personalization_type",
                        it.personalizationType
                    )
                    putValue("category_group", it.categoryGroupType)
                    putNullable(
                        "wanted_delivery_date",
                        it.wantedDeliveryDate
                    )
                    putNullable(
                        "wanted_delivery_time",
                        it.wantedDeliveryTime
                    )
                    putValue("is_saved_address", it.isSavedAddress)
                    putNullable("address_type", it.addressType)
                }
            }
            putValue("products", products)

        }
        segment.track(
            "Transaction Completed",
            properties
        )
        segment.track(
            "Order Completed",
            properties
        )
    }

    /**
     * Copies the product properties, minus tax and is_main_product, after cart_id and application.
     * For example, {price: 10, tax: 2, is_main_product: true, name: "Rose"} contributes only price
     * and name.
     */
    fun sendProductAddedToCart(
        cartId: String,
        application: String,
        productProperties: JsonObject
    ) {
        segment.track("Product Added",
            buildJsonObject {
                putValue("cart_id", cartId)
                putValue("application", application)
                putAll(
                    productProperties.filterKeys {
                        it != "tax" && it != "is_main_product"
                    }.toJsonElement().jsonObject)
            })
    }

    /**
     * Merges the product's collection properties, built by toCollectionProperties with the
     * argument 2, after the collection id and source page.
     */
    fun sendProductAddedToCollection(
        collectionGuid: String,
        segmentCollectionProduct: SegmentCollectionProduct,
        fromEventPage: WishlistCollectionEventPage
    ) {
        segment.track("Product Added to Collection",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putValue("added_from", fromEventPage.value)
                putAll(segmentCollectionProduct.toCollectionProperties(2))
            })
    }

    /**
     * Unlike the collection event, this passes 1 to toCollectionProperties, sends the category
     * group explicitly and has no collection id.
     */
    fun sendProductAddedToWishlist(
        segmentCollectionProduct: SegmentCollectionProduct,
        fromEventPage: WishlistCollectionEventPage
    ) {
        segment.track("Product Added to Wishlist",
            buildJsonObject {
                putValue("added_from", fromEventPage.value)
                putValue("category_group", segmentCollectionProduct.categoryGroupType)
                putAll(segmentCollectionProduct.toCollectionProperties(1))
            })
    }

    /**
     * Writes every field of the post-sale model, including the cancel amounts and reason.
     * sendProductReturned sends a near-identical set with return amounts, return reason and cargo
     * firm in their place, and without is_flex.
     */
    override fun sendProductCancelled(segmentPostSale: SegmentPostSale) {
        segment.track("Product Cancelled",
            buildJsonObject {
                putValue("order_id", segmentPostSale.orderId)
                putValue("suborder_id", segmentPostSale.subOrderId)
                putValue("brand", segmentPostSale.brand)
                putValue("category", segmentPostSale.category)
                putValue("category_0", segmentPostSale.category0)
                putValue("category_1", segmentPostSale.category1)
                putValue("category_2", segmentPostSale.category2)
                putValue("category_3", segmentPostSale.category3)
                putValue("category_4", segmentPostSale.category4)
                putValue("category_5", segmentPostSale.category5)
                putValue("name", segmentPostSale.name)
                putValue("product_id", segmentPostSale.productId)
                putValue("price", segmentPostSale.price)
                putValue("deferred_fee", segmentPostSale.deferredFee)
                putValue("quantity", segmentPostSale.quantity)
                putValue("cancel_amount", segmentPostSale.cancelAmount)
                putValue("variant_id", segmentPostSale.variantId)
                putValue("variant_color", segmentPostSale.variantColor)
                putValue("variant_shoe_size", segmentPostSale.variantShoeSize)
                putValue("variant_body_size", segmentPostSale.variantBodySize)
                putValue("gross_profit", segmentPostSale.grossProfit)
                putValue("campaign_id", segmentPostSale.campaignId)
                putValue("campaign_name", segmentPostSale.campaignName)
                putValue("campaign_discount", segmentPostSale.campaignDiscount)
                putValue("campaign_type", segmentPostSale.campaignType)
                putValue("vendor_id", segmentPostSale.vendorId)
                putValue("delivery_type", segmentPostSale.deliveryType)
                putValue("is_abonelik", segmentPostSale.isSubscription)
                putValue("vendor_type", segmentPostSale.vendorType)
                putValue("delivery_city_info", segmentPostSale.deliveryCityInfo)
                putValue("is_quick_delivery", segmentPostSale.isQuickDelivery)
                putValue("delivery_schedule", segmentPostSale.deliverySchedule)
                putValue("cancel_reason", segmentPostSale.cancelReason)
                putValue("shipping", segmentPostSale.shipping)
                putValue("currency", segmentPostSale.currency)
                putValue("has_additional_product", segmentPostSale.hasAdditionalProduct)
                putValue("additional_product_id", segmentPostSale.additionalProductId)
                putValue(
                    "additional_product_cancel_amount",
                    segmentPostSale.additionalProductCancelAmount
                )
                putValue("total_cancel_amount", segmentPostSale.totalCancelAmount)
                putValue("is_flex", segmentPostSale.isFlex)
                putValue("is_personalized", segmentPostSale.isPersonalized)
                putValue("category_group", segmentPostSale.categoryGroupType)
            })
    }

    override fun sendProductClickedEvent(segmentProductClicked: SegmentProductClicked) {
        // The city comes from the session's stored location at call time and is null when no
        // location is stored.
        val cityId = SessionHelper.sessionStore.getLocation()?.cityId
        segment.track(
            "Product Clicked",
            segmentProductClicked.copy(
                cityId = cityId,
            ),
            SegmentProductClicked.serializer(),
            null
        )
    }

    override fun sendProductDetailTabClickEvent(category: String, sectionName: String) {
        segment.track(
            "Clicked Product Detail Section",
            buildJsonObject {
                putValue("category_0", category)
                putValue("section_name", sectionName)
            }
        )
    }

    /**
     * Sent as given: no city id is added and no enrichment is attached, unlike the list-viewed
     * event.
     */
    override fun sendProductListFilteredEvent(segmentProductsViewed: SegmentProductsFiltered) {
        segment.track(
            "Product List Filtered",
            segmentProductsViewed,
            SegmentProductsFiltered.serializer(),
            null
        )
    }

    fun sendProductListViewedEvent(
        segmentProductsViewed: SegmentProductsViewed,
        campaign: JsonObject?
    ) {
        // As in sendProductClickedEvent, the session's city id replaces the model's. A non-null
        // campaign is attached through campaignToContext.
        val cityId = SessionHelper.sessionStore.getLocation()?.cityId
        segment.track(
            "Product List Viewed",
            segmentProductsViewed.copy(
                cityId = cityId,
            ),
            SegmentProductsViewed.serializer(),
            campaign?.let { campaignToContext(it) }
        )
    }

    /**
     * Mirrors sendProductAddedToCart: the same two keys, tax and is_main_product, are stripped
     * before the product properties are merged.
     */
    fun sendProductRemovedFromCart(
        cartId: String,
        application: String,
        productProperties: JsonObject
    ) {
        segment.track("Product Removed",
            buildJsonObject {
                putValue("cart_id", cartId)
                putValue("application", application)
                putAll(
                    productProperties.filterKeys {
                        it != "tax" && it != "is_main_product"
                    }.toJsonElement().jsonObject)
            }
        )
    }

    fun sendProductRemovedFromCollection(
        collectionGuid: String,
        segmentCollectionProduct: SegmentCollectionProduct
    ) {
        // Sends collection_id plus the product's collection properties, without a source page.
        segment.track("Product Removed from Collection",
            buildJsonObject {
                putValue("collection_id", collectionGuid)
                putAll(segmentCollectionProduct.toCollectionProperties(2))
            }
        )
    }

    fun sendProductRemovedFromWishlist(
        segmentCollectionProduct: SegmentCollectionProduct
    ) {
        // The wishlist properties are sent directly as the event's properties, with both options
        // turned off.
        segment.track("Product Removed from Wishlist",
            segmentCollectionProduct.toWishlistProperties(
                includeModCode = false,
                categoryFromHashmap = false
            )
        )
    }

    override fun sendProductReturned(segmentPostSale: SegmentPostSale) {
        segment.track("Product Returned",
            buildJsonObject {
                putValue("order_id", segmentPostSale.orderId)
                putValue("suborder_id", segmentPostSale.subOrderId)
                putValue("brand", segmentPostSale.brand)
                putValue("category", segmentPostSale.category)
                putValue("category_0", segmentPostSale.category0)
                putValue("category_1", segmentPostSale.category1)
                putValue("category_2", segmentPostSale.category2)
                putValue("category_3", segmentPostSale.category3)
                putValue("category_4", segmentPostSale.category4)
                putValue("category_5", segmentPostSale.category5)
                putValue("name", segmentPostSale.name)
                putValue("product_id", segmentPostSale.productId)
                putValue("price", segmentPostSale.price)
                putValue("deferred_fee", segmentPostSale.deferredFee)
                putValue("quantity", segmentPostSale.quantity)
                putValue("return_amount", segmentPostSale.returnAmount)
                putValue("variant_id", segmentPostSale.variantId)
                putValue("variant_color", segmentPostSale.variantColor)
                putValue("variant_shoe_size", segmentPostSale.variantShoeSize)
                putValue("variant_body_size", segmentPostSale.variantBodySize)
                putValue("gross_profit", segmentPostSale.grossProfit)
                putValue("campaign_id", segmentPostSale.campaignId)
                putValue("campaign_name", segmentPostSale.campaignName)
                putValue("campaign_discount", segmentPostSale.campaignDiscount)
                putValue("campaign_type", segmentPostSale.campaignType)
                putValue("vendor_id", segmentPostSale.vendorId)
                putValue("delivery_type", segmentPostSale.deliveryType)
                putValue("is_abonelik", segmentPostSale.isSubscription)
                putValue("vendor_type", segmentPostSale.vendorType)
                putValue("delivery_city_info", segmentPostSale.deliveryCityInfo)
                putValue("is_quick_delivery", segmentPostSale.isQuickDelivery)
                putValue("delivery_schedule", segmentPostSale.deliverySchedule)
                putValue("return_reason", segmentPostSale.returnReason)
                putValue("shipping", segmentPostSale.shipping)
                putValue("currency", segmentPostSale.currency)
                putValue("cargo_firm", segmentPostSale.cargoFirm)
                putValue("has_additional_product", segmentPostSale.hasAdditionalProduct)
                putValue("additional_product_id", segmentPostSale.additionalProductId)
                putValue(
                    "additional_product_return_amount",
                    segmentPostSale.additionalProductReturnAmount
                )
                putValue("total_return_amount", segmentPostSale.totalReturnAmount)
                putValue("is_personalized", segmentPostSale.isPersonalized)
                putValue("category_group", segmentPostSale.categoryGroupType)
            }
        )
    }

    /**
     * The created and updated review events send identical properties. suborder_id carries
     * orderProductId and variant_id carries productVariantId.
     */
    override fun sendProductReviewCreatedEvent(data: SegmentReviewModel) {
        segment.track(
            "Product Review Created",
            buildJsonObject {
                putValue("order_id", data.orderId)
                putValue("suborder_id", data.orderProductId)
                putValue("product_id", data.productId)
                putValue("variant_id", data.productVariantId)
                putValue("rating", data.rating)
                putValue("category", data.category)
                putValue("category_0", data.category0)
                putNullable("category_1", data.category1)
                putNullable("category_2", data.category2)
                putNullable("category_3", data.category3)
                putNullable("category_4", data.category4)
                putNullable("category_5", data.category5)
                putValue("has_comment", data.hasComment)
                putValue("vendor_id", data.vendorId)
                putValue("vendor_type", data.vendorType)
                putValue("delivery_type", data.deliveryType)
                putValue("channel", data.channel)
            }
        )
    }

    /**
     * Same property set as the created event, under a different event name.
     */
    override fun sendProductReviewUpdatedEvent(data: SegmentReviewModel) {
        segment.track(
            "Product Review Updated",
            buildJsonObject {
                putValue("order_id", data.orderId)
                putValue("suborder_id", data.orderProductId)
                putValue("product_id", data.productId)
                putValue("variant_id", data.productVariantId)
                putValue("rating", data.rating)
                putValue("category", data.category)
                putValue("category_0", data.category0)
                putNullable("category_1", data.category1)
                putNullable("category_2", data.category2)
                putNullable("category_3", data.category3)
                putNullable("category_4", data.category4)
                putNullable("category_5", data.category5)
                putValue("has_comment", data.hasComment)
                putValue("vendor_id", data.vendorId)
                putValue("vendor_type", data.vendorType)
                putValue("delivery_type", data.deliveryType)
                putValue("channel", data.channel)
            }
        )
    }

    /**
     * category_1 may be null and goes through putNullable; the other four values are required
     * parameters.
     */
    fun sendProductVideoWatched(
        productId: String,
        category0: String,
        category1: String?,
        from: String,
        isPersonalized: Boolean
    ) {
        segment.track(
            name = "Product Video Watched",
            properties = buildJsonObject {
                putValue("product_id", productId)
                putValue("category_0", category0)
                putNullable("category_1", category1)
                putValue("from", from)
                putValue("is_personalized", isPersonalized)
            }
        )
    }

    /**
     * Builds the product-viewed properties under several presence rules, reads the city from the
     * session, and attaches cmpDetail as enrichment when it is non-null.
     */
    fun sendProductViewedEvent(values: SegmentProductViewedEventModel, cmpDetail: JsonObject?) {
        segment.track(
            "Product Viewed",
            buildJsonObject {
                // takeIf turns an empty or null category or category_0 into null before putValue,
                // so no empty string is ever passed for these two keys.
                putValue("category", values.category.takeIf { !it.isNullOrEmpty() })
                putValue("category_0", values.category0.takeIf { !it.isNullOrEmpty() })
                putValue("name", values.name)
                putValue("price", values.price)
                putValue("product_id", values.productId)
                putValue("variant_id", values.variantId)
                putValue(
                    "pre_sale_price_decrease",
                    values.preSalePriceDecrease
                )
                putValue(
                    "pre_sale_percent_label",
                    values.preSalePercentLabel
                )
                putValue("pre_sale_price", values.preSalePrice)
                putValue("vendor_id", values.vendorId)
                putValue(
                    "cart_discount_applied",
                    values.cartDiscountApplied
                )
                putValue("product_rating", values.productRating)
                putValue("review_count", values.reviewCount)
                putValue(
                    "is_personalized",
                    values.is_personalized
                )
                putValue("url", values.url)
                putValue("deeplink_url", values.deeplinkUrl)
                putValue("image_url", values.imageUrl)
                putValue("delivery_type", values.deliveryType)
                putValue(
                    "conditional_discount",
                    values.conditionalDiscount
                )

                putValue("has_visualcomment", values.has_visualcomment)
                putValue(
                    "category_group",
                    values.categoryGroupType
                )

                putIf(
                    !values.personalization_type.isNullOrEmpty(),
                    "personalization_type",
                    values.personalization_type
                )

                // brand is skipped only when null; an empty brand is still written.
                values.brand?.let { putValue("brand", it) }
                // Categories 1 to 5, vendor_type and currency are written only when non-null and
                // non-empty. A null or empty value leaves the key out entirely rather than sending
                // null.
                values.category1?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "category_1", values.category1
                    )
                }
                values.category2?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "category_2", values.category2
                    )
                }
                values.category3?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "category_3", values.category3
                    )
                }
                values.category4?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "category_4", values.category4
                    )
                }
                values.category5?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "category_5", values.category5
                    )
                }
                values.vendorType?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "vendor_type", values.vendorType
                    )
                }
                values.currency?.takeIf { it.isNotEmpty() }?.let {
                    putValue(
                        "currency", values.currency
                    )
                }
                // is_free_delivery is sent only when isFreeDelivery is true, and its value falls
                // back to false.
                if (values.isFreeDelivery == true) {
                    putValue("is_free_delivery", values.isFreeDelivery ?: false)
                }
                // referrer_url is written only together with a non-empty referrer_path. When the
                // path is null or empty, neither key is written, whatever the url holds.
                values.referrer_path?.takeIf { it.isNotEmpty() }?.apply {
                    putValue("referrer_path", values.referrer_path)
                    putValue("referrer_url", values.referrer_url)
                }
                // is_bundle and is_handcrafted are nullable and go through putNullable, unlike the
                // empty-checked keys above.
                putNullable("is_bundle", values.isBundle)
                putNullable("is_handcrafted", values.isHandCrafted)
                // city_id is read from the stored location at call time and is null when no
                // location is stored.
                putNullable("city_id", SessionHelper.sessionStore.getLocation()?.cityId)
            }, enrichment = cmpDetail?.let {
                campaignToContext(it)
            }
        )
    }

    override fun sendProductsSearchedEvent(segmentProductSearched: SegmentProductSearched) {
        val suggestions = segmentProductSearched.suggestions?.let {
            // Null suggestion entries are dropped, and each remaining one becomes an object. A
            // null suggestion list stays null and is handed to putNullable below.
            it.filterNotNull().map { suggestion ->
                buildJsonObject {
                    putValue("list_type", suggestion.listType)
                    putValue("position", suggestion.position)
                    putNullable("text", suggestion.text)
                    putNullable("suggest_url", suggestion.suggestedUrl)
                }
            }
        }
        segment.track(
            "Products Searched",
            buildJsonObject {
                // The query is lowercased with LocaleProvider.locale, so the result depends on
                // that locale. Under a Turkish locale, "I" becomes the dotless "ı", not "i".
                putValue(
                    "query",
                    segmentProductSearched.query.lowercase(LocaleProvider.locale)
                )
                putValue("list_type", segmentProductSearched.listType)
                putValue("channel", segmentProductSearched.channel)
                putValue("is_previous", segmentProductSearched.isPrevious)
                putValue("is_suggested", segmentProductSearched.isSuggested)
                putValue(
                    "is_copied_product_name",
                    segmentProductSearched.isCopiedProductName
                )
                putNullable("position", segmentProductSearched.position)
                putNullable(
                    "suggest_url",
                    segmentProductSearched.suggestUrl
                )
                putNullable(
                    "city_id", SessionHelper.sessionStore.getLocation()?.cityId
                )
                putNullable("suggestions", suggestions)
            }
        )
    }

    override fun sendPromotionClickedEvent(segmentPromotionClicked: ClickEntry) {
        // The typed click entry is serialised as is; unlike the product click, no city id is
        // added.
        segment.track(
            "Promotion Clicked",
            segmentPromotionClicked,
            ClickEntry.serializer(),
            null
        )
    }

    /**
     * Single-payload variant of sendAllPromotionListViewedEvent. The payload is serialised whole
     * by its own serializer instead of being rebuilt, and the campaign is attached the same way.
     */
    fun sendPromotionListViewedEvent(
        segmentPromotionsViewed: ViewedPayload,
        campaign: JsonObject?
    ) {
        segment.track(
            "Promotion List Viewed",
            segmentPromotionsViewed,
            ViewedPayload.serializer(),
            campaign?.let { campaignToContext(it) }
        )
    }

    override fun sendScreen(
        screenName: String,
        activity: Activity?,
        application: String?,
        country: String?,
        category: String?,
        listType: String?,
        searchKeyword: String?,
        properties: Map<String, Any>?
    ) {
        // Building the object, the screen call and the track call all run inside runCatching. A
        // failure at any step is discarded, and the steps after it do not run.
        runCatching {
            val propertiesObject = buildJsonObject {
                putValue("name", screenName)
                putValue("application", application)
                putValue("country", country)
                putValue("category", category)
                putValue("list_type", listType)
                putValue("search", searchKeyword)
                // Initial values for Previous Screen Name will be default
                putValue("previous_screen_name", "")

                // Caller-supplied pairs are passed to putNullable after the fixed keys, so null
                // values are accepted.
                properties?.forEach { (key, value) ->
                    putNullable(key, value)
                }
            }

            // screen records the view under the screen name with the same properties object that
            // is then sent to track.
            segment.screen(screenName, propertiesObject)
            // The track name embeds the screen name, so screenName "Cart" gives "Viewed Cart
            // Screen". The enrichment closure returns the event unchanged.
            segment.track(
                "Viewed $screenName Screen",
                propertiesObject,
                enrichment = { it }
            )
        }
    }

    override fun sendShareProduct(
        category: String,
        category0: String,
        category1: String?,
        productId: String,
        clickedFrom: String
    ) {
        segment.track(
            "Product Share Button Clicked",
            buildJsonObject {
                putValue("category", category)
                putValue("category_0", category0)
                // category_1 is added only when category1 is non-null.
                category1?.let {
                    putValue("category_1", category1)
                }
                putValue("product_Id", productId)
                putValue("clicked_from", clickedFrom)
            }
        )
    }

    fun sendShortcutClickedButton(position: Int, targetUrl: String) {
        segment.track(
            "Shortcut Button Clicked",
            buildJsonObject {
                // The primitives are built directly with put and JsonPrimitive instead of the
                // putValue helper.
                put("position", JsonPrimitive(position))
                put("target_url", JsonPrimitive(targetUrl))
            }
        )
    }

    override fun sendSignUp(
        customerIdentifier: String?,
        membershipType: Int,
        isFacebookLogin: Boolean,
        isGoogleLogin: Boolean
    ) {
        // When the argument is null, the identifier falls back to the one kept in local storage
        // under LocalKeys.CustomerIdentifier.
        val identifier = customerIdentifier
            ?: localRepo.get(String::class, LocalKeys.CustomerIdentifier) as String?
        val loginPlatform = this.getLoginPlatform(isFacebookLogin, isGoogleLogin, false)

        // As with sign-in, the event is sent only after the customer lookup and identify.
        trackWithIdentify("Signed Up",
            buildJsonObject {
                putValue("customer_id", identifier)
                putValue("platform", loginPlatform)
                putValue("membership_type", membershipType)
            })
    }

    override fun sendSimilarProductListView(
        productCode: String?,
        productName: String?,
        productEcommerceCategory: String?,
        currencyCode: String?,
        totalPrice: Double?
    ) {
        // All five values are nullable and are passed to putValue as they are.
        segment.track(
            "Product Similar List Viewed",
            buildJsonObject {
                putValue("product_id", productCode)
                putValue("name", productName)
                putValue("category", productEcommerceCategory)
                putValue("currency", currencyCode)
                putValue("price", totalPrice)
            }
        )
    }

    /**
     * Lets a navigation destination name an event through its saved state: "track" holds the event
     * name and "properties" holds an array of key/value pairs.
     */
    fun sendTrackEventFromArgument(savedStateHandle: SavedStateHandle) {
        val eventName: String? = savedStateHandle["track"]
        // A missing or empty name ends the call without sending anything.
        if (eventName.isNullOrEmpty()) return

        // A missing properties entry becomes an empty array, so the event is sent with an empty
        // property object.
        val arguments = savedStateHandle.get<Array<out Pair<String, Any?>>>("properties")
            ?: emptyArray()
        segment.track(
            eventName,
            buildJsonObject {
                // Each pair is written in array order through putNullable, so null values are
                // accepted.
                for ((key, value) in arguments) {
                    putNullable(key, value)
                }
            }
        )
    }

    override fun sendTrackReminder(
        day: Int,
        month: Int,
        occasion: Int?,
        pageType: String
    ) {
        // Day, month and page type are always sent; the occasion id is nullable and goes through
        // putNullable.
        segment.track(
            "Reminder Added",
            buildJsonObject {
                putValue("day", day)
                putValue("month", month)
                putValue("page_type", pageType)
                putNullable("occasion", occasion)
            }
        )
    }

    override fun sendTrackReminderDelete(day: Int, month: Int, occasion: Int?) {
        // Sends the same day, month and occasion as the added event, but no page type.
        segment.track(
            "Reminder Deleted",
            buildJsonObject {
                putValue("day", day)
                putValue("month", month)
                putNullable("occasion", occasion)
            }
        )
    }

    override fun sendTrackUserProfileUpdated(vararg updatedFields: String) {
        // Goes through trackWithIdentify. With no fields the property object is empty, while
        // ("email", "phone") gives profile_details_updated "email, phone".
        trackWithIdentify(
            "User Profile Updated",
            buildJsonObject {
                if (updatedFields.isNotEmpty()) {
                    putValue("profile_details_updated", updatedFields.joinToString())
                }
            })
    }

    override fun sendVoucherCollectedEvent(vouchersCollected: SegmentVouchersCollected) {
        // Both voucher events use the typed trackWithIdentify overload, so identify runs first and
        // each model is serialised with its own serializer.
        trackWithIdentify(
            "Vouchers Collected",
            vouchersCollected,
            SegmentVouchersCollected.serializer()
        )
    }

    override fun sendVouchersViewedEvent(vouchersViewed: SegmentVouchersViewed) {
        trackWithIdentify(
            "Vouchers List Viewed",
            vouchersViewed,
            SegmentVouchersViewed.serializer()
        )
    }

    /**
     * Wraps a campaign object in the CampaignEnricher that the view events pass as enrichment.
     */
    private fun campaignToContext(campaign: JsonObject): CampaignEnricher {
        return CampaignEnricher(campaign)
    }

    /**
     * Replaces whatever campaign was stored, for any page. getCampaignData returns it later only
     * for the same page.
     */
    fun setCampaignData(page: RouterType, campaign: JsonObject) {
        segmentCampaign =
            SegmentCampaign(page = page, campaign = campaign)
    }

    /**
     * These event-name constants match the literals used by the product-viewed,
     * product-list-viewed and promotion-list-viewed track calls.
     */
    companion object {
        const val SEGMENT_PRODUCT_VIEWED = "Product Viewed"
        const val SEGMENT_PRODUCT_LIST_VIEWED = "Product List Viewed"
        const val SEGMENT_PROMOTION_LIST_VIEWED = "Promotion List Viewed"

        // Label sent as "owner_type" for a collection's owner type.
        private fun Int?.accountTypeLabel(): String? = this?.toString()

        /**
         * The body of sendCustomerIdentify's answer: identifies the customer, if one came, then
         * runs onCompleted.
         */
        fun handleCustomerIdentifyResult(onCompleted: () -> Any?, manager: SegmentManager, result: Optional<*>) {
            // An empty Optional skips identify entirely, but onCompleted still runs below, so the
            // pending event is sent without a new identify.
            if (result.isPresent) {
                // The present value is cast to SegmentModel before any trait is built.
                val customer = result.get() as SegmentModel
                // Building the traits and calling identify run inside runCatching. A failure
                // prints its stack trace and is otherwise swallowed, so onCompleted still runs.
                runCatching {
                    val traits = buildJsonObject {
                        // Most nullable fields fall back to a default of their type (empty text,
                        // 0, false or an empty list), so each of those keys carries a value.
                        // loyaltyPoint and loyaltyAmount are written as they come.
                        putValue("email", customer.email ?: "")
                        putValue("customer_id", customer.identifier ?: "")
                        putValue("phone_country_code", customer.phoneCountryCode ?: "")
                        putValue("phone", customer.phone ?: "")
                        putValue("membership_type", customer.membershipType ?: 0)
                        putValue("name", customer.name ?: "")
                        putValue("first_name", customer.firstName ?: "")
                        putValue("last_name", customer.lastName ?: "")
                        putValue("address", customer.address ?: "")
                        putValue("company_name", customer.companyName ?: "")
                        putValue("flowers_subscription_status", customer.flowersSubscriptionStatus ?: 0)
                        putValue("has_active_reminder_service", customer.hasActiveReminderService ?: false)
                        putValue("has_registered_active_credit_card", customer.hasRegisteredActiveCreditCard ?: false)
                        putValue("available_coupons", customer.availableCoupons ?: emptyList<String>())
                        putValue("opt_in_email", customer.isOptedEmailMarketing ?: false)
                        putValue("opt_in_sms", customer.isOptedSMSMarketing ?: false)
                        putValue("opt_in_phone", customer.isOptedPhoneMarketing ?: false)
                        putValue("opt_out_parents_day_sms_email", customer.isOptedSpecialDays ?: 0)
                        putValue("customer_class", customer.customerClass ?: 0)
                        putValue("is_active", customer.isActive ?: false)
                        putValue("registration_channel", customer.registrationChannel ?: 0)
                        putValue("receiver_country", customer.receiverCountry ?: "")
                        putValue("currency", customer.currency ?: "")
                        putValue("language", customer.language ?: "")
                        // permission_update_channel is a fixed value, not read from the customer.
                        putValue("permission_update_channel", 2)
                        putValue("membership_plan", customer.membershipPlan ?: "")
                        putValue("has_wallet", customer.hasWallet ?: false)
                        putValue("wallet_balance", customer.walletBalance ?: 0.0)
                        putValue("is_email_verified", customer.isEmailVerified ?: false)
                        putValue("cs_para", customer.loyaltyPoint)
                        putValue("total_amount", customer.loyaltyAmount)
                    }
                    // The customer identifier becomes the user id, falling back to an empty string
                    // when it is null.
                    manager.segment.identify(customer.identifier ?: "", traits)
                }.exceptionOrNull()?.printStackTrace()
            }
            // Runs after the identify attempt whatever its outcome. This is the point where
            // trackWithIdentify's pending event is sent.
            onCompleted()
        }
    }
}
