/*
 * Combines two values into one according to the caseIndex the object was built with. A single
 * function object serves many unrelated call sites: order lists, coupon tabs, checkout session and
 * invoice info, the checkout footer, photo and review uploads, alert and title bindings,
 * serializer lookup and link navigation. Each call runs only the branch for that index. The branch
 * casts both arguments to the types it expects, then either returns a combined value, such as a
 * Pair or a copied model, or performs a side effect and returns Unit. Apart from the index, no
 * state is kept between calls.
 */
package app.inject

import android.view.View
import com.rallemex.corev2.data.ApiResponse as CartResponse
import app.model6.ShoppingCartDetailViewModel as CheckoutCartData
import app.binding.ListItemSectionAlertBinding
import app.databinding.SectionTitleBinding
import app.ui3.unwrapOrNull as orNull
import app.ui3.toOptional
import app.footer.CheckoutFooterInfo
import unnamed.InvoiceInfoMapper
import app.links.LinkClickHandler
import reporting.ErrorReporter
import app.model6.ShoppingCartViewModel as CartSession
import app.model6.CategoriesModel as CategoriesResponse
import app.model6.CollectionProducts as CollectionProductsResponse
import app.model6.ThanksPageModel as ContentResponse
import app.model6.CouponsProductDetail as CouponsResponse
import app.model6.GeneralSettingsModel as GeneralSettings
import app.model6.AccountInfoModel as InvoiceOwner
import app.model6.BuyBoxItem as LinkItem
import app.model6.CustomerOrders as OrderDetailResponse
import app.model6.PayInfoViewModel as PaymentCheckoutData
import com.seltavel.codex.models.RecommendedSearchSuggestModel as ProductDetail
import app.model6.SavedCreditCards as SavedCardsResponse
import app.model6.SeoContentModel as SeoContentResponse
import app.order2.OrderHeaderModel
import app.order2.OrdersListModel
import app.patterns.CartPatternsOwner
import app.serialization.SerializerLookup
import app.serialization.builtins.NullableSerializers
import app.serialization.lambdas.TypeArgumentLambda
import app.checkout.SessionStore
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import app.text.HtmlTextUtils
import app.text2.Futures
import app.text2.PriceFormatter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.network.model.CouponsSections
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase
import com.rallemex.rallemex.network.usecases.contents.SeoContentUseCase
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import com.rallemex.rallemex.network.usecases.order.OrderDetailUseCase2
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import com.rallemex.rallemex.network.usecases.products.SimilarProductsAndCommentsGetUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.ui.common.alertsection.SectionAlertModel
import com.rallemex.corev2.widget.CSTextView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import java.util.ArrayList
import java.util.Optional
import java.util.regex.Pattern
import kotlin.reflect.KClass

/**
 * caseIndex picks the branch on every call and never changes after construction; any index outside
 * 0 to 28, negative ones included, runs the final navigation branch.
 */
class CombineLambda(val caseIndex: Int) : (Any?, Any?) -> Any? {

    /**
     * The owner argument is neither stored nor read; this constructor always builds the index 5
     * combiner that compiles invoice-name patterns.
     */
    constructor(owner: CartPatternsOwner) : this(5)

    /**
     * Every branch starts by casting p1 and p2, so arguments of the wrong type for the index throw
     * ClassCastException; casts to List or Optional check only the outer type, not the elements.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> Pair(p1 as OrdersListModel, p2 as OrderHeaderModel)

        1 -> Pair(p1 as OrdersListModel, p2 as List<*>)

        // The tab label comes from the section chosen by the tab position p2, and the section's
        // ordinal, not p2 itself, selects the string; an ordinal above 4 throws
        // NoWhenBranchMatchedException.
        2 -> {
            val tab = p1 as TabItem
            val int = p2 as Int
            tab.setText(
                when (CouponsSections.fromIndex(int).ordinal) {
                    0 -> R.string.coupons_tab_collected
                    1 -> R.string.coupons_tab_collected
                    2 -> R.string.coupons_tab_expired
                    3 -> R.string.coupons_tab_used
                    4 -> R.string.coupons_tab_collected
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            Unit
        }

        // Returns a copy of the order detail whose arMessageTimeAndroid is taken from the general
        // settings.
        3 -> (p1 as OrderDetailResponse).copy(arMessageTimeAndroid = (p2 as GeneralSettings).settings.arMessageTimeAndroid)

        4 -> {
            val checkoutSessionStoredOptional = p1 as Optional<*>
            val checkoutInfoOptional = p2 as Optional<*>

            // Invoice info is written to the session store only while the store holds none, so
            // this branch never replaces an earlier value. The cart's own invoice info wins; only
            // when it is missing is one mapped from the account info in p2, which must then be
            // present because Optional.get throws NoSuchElementException on an empty Optional.
            if (SessionStore.getInvoiceInfo() == null) {
                val checkoutInfoData =
                    checkoutSessionStoredOptional.orNull() as CartSession?
                val invoiceInfoFromCart: InvoiceInfoRequest? = checkoutInfoData?.shoppingCart
                    ?.invoiceInfo

                val invoiceInfo = if (invoiceInfoFromCart == null) {
                    InvoiceInfoMapper.toInvoiceInfoRequest(checkoutInfoOptional.get() as InvoiceOwner)
                } else {
                    val checkoutInfoData =
                        checkoutSessionStoredOptional.orNull() as CartSession?
                    checkoutInfoData?.shoppingCart?.invoiceInfo
                }

                SessionStore.setInvoiceInfo(invoiceInfo)
            }
            // Whether or not the store was written, the result is the session's shopping cart
            // passed through toOptional; a missing session gives a null cart there.
            val checkoutInfoData =
                checkoutSessionStoredOptional.orNull() as CartSession?
            checkoutInfoData?.shoppingCart.toOptional()
        }

        // Null validation entries are dropped before any regex is compiled.
        5 -> {
            val checkoutSessionOptional = p1 as Optional<*>
            val settings = p2 as GeneralSettings
            val patterns = ArrayList<Pattern>()
            for (item in settings.validations.invoiceNameValidations.orEmpty().filterNotNull()) {
                // A regex that fails to compile is reported and left out rather than ending the
                // loop, so the list keeps the valid patterns in their original order: regexes
                // "a+", "(" and "b" give two patterns, for "a+" and "b".
                val result = runCatching {
                    patterns.add(Pattern.compile(item.regex))
                }
                val reporter = ErrorReporter.getInstance()
                result.exceptionOrNull()?.let { reporter.report(it) }
            }
            // The session Optional passes through untouched next to the patterns.
            Pair(checkoutSessionOptional, patterns)
        }

        // The code-sending answer passes on once the trigger (Unit) has fired.
        6 -> {
            p1 as Unit
            p2 as SendConfirmationEmailResponse
        }

        // Merging is left to ProductCouponsUseCase; this branch only casts both coupon responses.
        7 -> ProductCouponsUseCase.mergeCoupons(p1 as CouponsResponse, p2 as CouponsResponse)

        8 -> {
            // attachRecommendations is called only for its effect; the branch returns the same
            // productResult object it passed in, not a value from that call.
            val productResult = p1 as ProductGetUseCase.Result
            ProductGetUseCase.attachRecommendations(productResult, p2 as ProductDetail)
            productResult
        }

        9 -> Pair(p1 as List<*>, p2 as List<*>)

        10 -> {
            // Pairs the settings flag for the add-new-card button with the saved cards, and a null
            // card list becomes an empty one.
            val generalSettings = p1 as GeneralSettings

            Pair(
                generalSettings.settings.showAddNewCardButton,
                (p2 as SavedCardsResponse).creditCards.orEmpty()
            )
        }

        11 -> {
            val checkoutSessionOptional = p1 as Optional<*>
            // p2 is only type-checked; its value plays no part in the footer.
            p2 as Long
            val shoppingCartInfo =
                (checkoutSessionOptional.orNull() as CartSession?)?.shoppingCart

            // With no session or no cart, the footer is empty, with the fixed text "0,00" and an
            // empty message; a cart without a total has 0.0 formatted as its total.
            if (shoppingCartInfo == null) {
                CheckoutFooterInfo(emptyList<Any>(), "0,00", false, 0.0, "")
            } else {
                // The cart's entries and its total with the currency it shows; the cart has no
                // progress bar, and its info text is the message.
                CheckoutFooterInfo(
                    shoppingCartInfo.shoppingCartItems.orEmpty(),
                    PriceFormatter.formatAmountWithCurrency(shoppingCartInfo.totalPrice?.total ?: 0.0, currency = shoppingCartInfo.getTotalPriceLabel()),
                    false,
                    0.0,
                    shoppingCartInfo.infoText.orEmpty()
                )
            }
        }

        12 -> CategoriesUseCase.mergeCategories(p1 as CategoriesResponse, p2 as CategoriesResponse)

        13 ->
            {
                // Appends the image URL in p2 to the list in p1 in place; because the branch
                // returns Unit, the caller's list is what holds the result.
                val fileUrls = p1 as ArrayList<String>
                val reviewImage = p2 as String
                fileUrls.add(reviewImage)
                Unit
            }

        14 -> {
            // Does the same as index 13, appending p2 to the list in p1.
            val fileUrls = p1 as ArrayList<String>
            val reviewImage = p2 as String
            fileUrls.add(reviewImage)
            Unit
        }

        15 -> {
            val binding = p1 as ListItemSectionAlertBinding
            val alertSectionModel = p2 as SectionAlertModel

            // Only the text view whose alert type matches is shown; a type matching none of the
            // three hides all of them.
            val successText: CSTextView = binding.success
            val dangerText: CSTextView = binding.danger
            val infoText: CSTextView = binding.info

            infoText.setVisibility(
                if (alertSectionModel.type == AlertType.INFO) View.VISIBLE else View.GONE
            )

            dangerText.setVisibility(
                if (alertSectionModel.type == AlertType.DANGER) View.VISIBLE else View.GONE
            )

            successText.setVisibility(
                if (alertSectionModel.type == AlertType.SUCCESS) View.VISIBLE else View.GONE
            )

            // The same text is set on all three views, hidden ones included, and each gets its own
            // new LinkClickHandler.
            HtmlTextUtils.setHtml(infoText, alertSectionModel.text, LinkClickHandler(8))

            HtmlTextUtils.setHtml(dangerText, alertSectionModel.text, LinkClickHandler(8))

            HtmlTextUtils.setHtml(successText, alertSectionModel.text, LinkClickHandler(8))

            Unit
        }

        16 -> {
            // Adds element to acc after a comma and a space, except that an empty acc gives the
            // element alone: "" and 3 give "3", then "3" and "a" give "3, a".
            val acc = p1 as String
            val element = p2 as Any

            if (acc.isEmpty()) {
                element.toString()
            } else {
                "$acc, $element"
            }
        }

        17 -> {
            @Suppress("UNCHECKED_CAST")
            val checkoutCart = p1 as CartResponse<CheckoutCartData>
            val checkoutSession = p2 as Optional<*>
            // data!! throws NullPointerException when the cart response carries no data.
            // signupAdsSelected is taken from the session's cart, so a missing session or cart
            // sets it to null rather than keeping the response's value.
            val checkoutCartData = checkoutCart.data!!
            val checkoutCartModelUpdatedData =
                checkoutSession.orNull() as CartSession?
            val sessionCart = checkoutCartModelUpdatedData?.shoppingCart
            checkoutCartData.copy(
                signupAdsSelected = sessionCart?.signupAdsSelected
            )
        }

        18 -> {
            val checkoutCartData = p1 as ContentResponse
            val checkoutCart = p2 as GeneralSettings

            Pair(
                first = checkoutCartData,
                second = checkoutCart
            )
        }

        19 -> {
            // Both values are only type-checked and then dropped, and the branch yields Unit.
            p1 as Float
            p2 as Long
            Unit
        }

        20 -> {
            val checkoutSessionOptional = p1 as Optional<*>
            val additionalProductsApiResponse = p2 as List<AdditionalProductsModel>

            // p1 must hold a session, since Optional.get throws on an empty one. The
            // decreased-products flag is read once here, before any cart entry is updated, and is
            // returned together with the list.
            val decreasedProducts =
                (checkoutSessionOptional.get() as CartSession).isDecreasedProductsUpdated

            // Each API product is matched to the cart's entry by its cart item identifier. That
            // entry, or null if none matches, becomes its cartItem.
            val uiAdditionalProductsList = additionalProductsApiResponse.map { additionalProductApi ->
                val decreasedSelectionProduct =
                    (checkoutSessionOptional.get() as CartSession).shoppingCart?.shoppingCartItems
                        ?.firstOrNull {
                            additionalProductApi.shoppingCartItemIdentifier == it.shoppingCartIdentifier
                        }

                val uiAdditionalProduct = additionalProductApi.copy(
                    cartItem = decreasedSelectionProduct
                )

                // The cart's own entry is updated only while its decreased products are not updated yet.
                if (!decreasedProducts && decreasedSelectionProduct != null) {
                    decreasedSelectionProduct.filterExtraProducts(uiAdditionalProduct, true)
                }
                uiAdditionalProduct
            }

            (uiAdditionalProductsList to decreasedProducts)
        }

        21 -> Pair(
            p1 as CollectionProductsResponse,
            p2 as Optional<*>
        )

        22 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<*>

            // serializersForTypes must return a value, because !! throws otherwise; the lookup for
            // clazz may still give null, and that null is returned as it is.
            val serializers = SerializerLookup.serializersForTypes(EmptySerializersModule(), types, true)!!
            SerializerLookup.parametrizedSerializerOrNull(clazz, serializers, TypeArgumentLambda(types, 0))
        }

        23 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<*>

            val serializers = SerializerLookup.serializersForTypes(EmptySerializersModule(), types, true)!!
            // This is the lookup of index 22 with a different TypeArgumentLambda index; a
            // serializer that is found is wrapped by NullableSerializers.nullable, and null stays
            // null.
            val serializer: KSerializer<*>? =
                SerializerLookup.parametrizedSerializerOrNull(clazz, serializers, TypeArgumentLambda(types, 1))
            serializer?.let { NullableSerializers.nullable(it) }
        }

        24 -> SeoContentUseCase.applySettings(p1 as SeoContentResponse, p2 as GeneralSettings)

        // The payment types with the order's pay info.
        25 -> Pair(p1 as List<*>, p2 as PaymentCheckoutData)

        26 ->
            {
                // A null photo throws NullPointerException at !! instead of being skipped.
                val uploadedPhotos = p1 as MutableList<CustomizePhotoUploadUseCase.UploadedPhoto>
                val uploadedPhoto = p2 as CustomizePhotoUploadUseCase.UploadedPhoto?
                uploadedPhotos.add(uploadedPhoto!!)
                Unit
            }

        27 -> {
            val binding = p1 as SectionTitleBinding
            val string = p2 as String
            binding.titleText.setText(string)
            Unit
        }

        28 -> {
            val uploadedImages = p1 as List<*>
            val imageDatum = p2 as CustomizePhotoUploadUseCase.UploadResponse

            (uploadedImages as MutableCollection<CustomizePhotoUploadUseCase.UploadResponse>).add(imageDatum)
            Unit
        }

        else -> {
            val view = p1 as View
            val linkItem = p2 as LinkItem
            // The view's nav controller opens the item's link.
            Futures.navigateByLink(androidx.navigation.Navigation.findNavController(view), linkItem.link)
            Unit
        }
    }
}
