/*
 * Implements Kotlin's Function1 and RxJava's Function and Predicate through one invoke method,
 * with the branch chosen by the integer kind fixed at construction. apply and test both forward to
 * invoke, so one instance can serve as a mapper or a filter as long as its kind returns a suitable
 * value. The branches derive values, build item lists for the product widgets and the search
 * screen, copy coupon state, clear recycler views, or only cast the argument and return Unit.
 * Every branch casts its argument first, so passing the wrong type for a kind throws
 * ClassCastException, and any kind outside 0 to 28 uses the TextItem branch.
 */
package productdetail.ui

import androidx.lifecycle.Lifecycle
import app.adapter.ProductWidgetItem
import app.adapter.WidgetTitle
import com.rallemex.databinding.SheetCollectionAddNewProductBinding
import databinding.FragmentCouponsBinding
import app.binding.DualRecyclerBinding
import app.callbacks4.DeviceInfo
import app.callbacks4.TextConfig
import app.checkout.SessionStore
import app.codec.CodecResult
import app.coupons2.CouponsUiState
import app.googleauth.GoogleAuthState
import app.model6.CustomerTrackingRequest
import app.model6.GeneralSettingsModel
import app.model6.ProductDetailProductViewModel
import app.model6.ProductSalesDetail
import app.model6.SearchItem
import app.model6.SearchRecommendationsResponse
import app.model6.ShoppingCartViewModel
import app.filter.AddToCartUseCase
import app.spans.TextItem
import app.text2.BoldSpanApplier
import app.ui.icon.IconConfig
import app.ui3.clearRecyclerView
import app.ui3.toOptional
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.rallemex.ui.auth.management.GoogleManagement
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import java.util.ArrayList
import java.util.Optional

/**
 * Shared body of several single-argument lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(
    val kind: Int,
) : Function1<Any?, Any?>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * RxJava mappers must not return null, so a null result from invoke throws
     * NullPointerException here instead of being passed downstream.
     */
    override fun apply(p1: Any): Any = invoke(p1)!!

    /**
     * Only kinds that return a Boolean (0, 5 and 11) work as a Predicate; any other kind fails
     * this cast, for example on Unit.
     */
    override fun test(p1: Any): Boolean = invoke(p1) as Boolean

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // An equality check rather than isAtLeast, so STARTED or any other state gives false.
            0 -> ((p1 as Lifecycle.State) == Lifecycle.State.RESUMED)
            1 -> (p1 as HeaderUIModel).hashCode()
            2 -> (p1 as AddToCartUseCase.Result).product
            // Throws NullPointerException when either legalPermissionData or textData is null.
            3 -> (p1 as ProductDetailProductViewModel).legalPermissionData!!.textData!!
            4 -> {
                val product: ProductDetailProductViewModel = (p1 as AddToCartUseCase.Result).product
                // Multiplies the three ids together with 31 cubed, so any zero id gives 0; with
                // branch 2, category 3 and id 5 the result is 2*3*5*29791 = 893730, and large ids
                // wrap on overflow without an error.
                product.productBranchId * 31 * (product.categoryId * 31 * (product.id * 31))
            }
            5 -> (p1 as Optional<*>).isPresent
            6 -> (p1 as FooterUIModel).hashCode()
            7 -> {
                val productWidget = p1 as ProductWidget
                val suggest = productWidget.suggest
                val similar = productWidget.similar
                val lastVisited = productWidget.lastVisited
                val adverts = productWidget.adverts
                // Sections are added in a fixed order (adverts, suggested, similar, recently
                // visited), each as a title followed by its items, and empty sections are skipped;
                // if all are empty the list is empty.
                ArrayList<Any>().apply {
                    // The adverts section needs at least two adverts, so a single advert is
                    // dropped.
                    if (adverts.isNotEmpty() && adverts.size >= 2) {
                        add(WidgetTitle(R.string.seller_choices_widget_title, DetailIds.ADVERTS_WIDGET_TITLE))
                        add(ProductWidgetItem(adverts, DetailIds.ADVERTS_WIDGET))
                    }
                    if (suggest.isNotEmpty()) {
                        add(WidgetTitle(R.string.productdetail_suggested_title, DetailIds.SUGGEST_WIDGET_TITLE))
                        add(ProductWidgetItem(suggest, DetailIds.SUGGEST_WIDGET))
                    }
                    if (similar.isNotEmpty()) {
                        add(WidgetTitle(R.string.similar_products, DetailIds.SIMILAR_WIDGET_TITLE))
                        add(ProductWidgetItem(similar, DetailIds.SIMILAR_WIDGET))
                    }
                    if (lastVisited.isNotEmpty()) {
                        add(WidgetTitle(R.string.detail_recent_products, DetailIds.RECENT_WIDGET_TITLE))
                        add(ProductWidgetItem(lastVisited, DetailIds.RECENT_WIDGET))
                    }
                }
            }
            8 -> (p1 as ProductSalesDetail).toOptional()
            9 -> {
                p1 as Pair<*, *>
                Unit
            }
            // The default Google sign-in result callback: the result is ignored.
            10 -> {
                p1 as GoogleAuthState
                Unit
            }
            11 -> {
                p1 as ShoppingCartViewModel
                true
            }
            12 -> {
                p1 as GeneralSettingsModel
                val basket = SessionStore
                // The settings argument is only cast; the request is built from the shared
                // SessionStore and the device id, and a null invoiceInfo throws
                // NullPointerException.
                CreateOrderPostUseCase.Request(
                    basket.label,
                    /* invoiceInfo = */ basket.invoiceInfo!!,
                    /* customerTrackingRequest = */
                    CustomerTrackingRequest(
                        DeviceInfo.deviceId,
                    ),
                    false,
                )
            }
            13 -> {
                p1 as TextConfig
                Unit
            }
            14 -> {
                (p1 as DualRecyclerBinding).recyclerView.let { recyclerView ->
                    recyclerView.clearRecyclerView()
                }
                Unit
            }
            // A null banner value gives an empty list; otherwise a single GarvaDexItem.
            15 -> {
                (p1 as GeneralSettingsModel).garvaDexSearchBanner
                    ?.let { listOf(SearchItem.GarvaDexModel(it)) }
                ?: emptyList<SearchItem>()
            }
            // A null or empty urlRecommendations gives an empty list; otherwise there are two
            // items, the response title as a non-history text item followed by the recommendation
            // model.
            16 -> {
                (p1 as SearchRecommendationsResponse).let { response ->
                    val list = response.urlRecommendations.takeUnless { it.isNullOrEmpty() }
                    (list?.let { SearchItem.RecommendationModel(it) })
                    ?.let { recommendationItem ->
                        listOf(
                            SearchItem.SearchTextItem(
                                text = response.title,
                                isHistory = false
                            )
                        ).plus(recommendationItem)
                    }
                }
                ?: emptyList<SearchItem>()
            }
            17 -> {
                (p1 as FragmentCouponsBinding).let { binding ->
                    binding.rvCoupons.clearRecyclerView()
                    // Both the coupon list and the nested category list are cleared, so neither
                    // keeps adapter state after the binding goes away.
                    binding.lytListItemCouponsCouponCategories.rvCouponCategories.clearRecyclerView()
                }
                Unit
            }
            18 -> {
                (p1 as IconConfig).apply {
                    // Changes the passed config in place and clears any tint, so the drawable is
                    // drawn with its own colours.
                    iconRes = R.drawable.vc_shop_info
                    iconTint = null
                }
                Unit
            }
            19 -> (p1 as PriceViewModel).effectiveOldPrice
            20 -> (p1 as PriceViewModel).effectivePrice
            21 -> {
                p1 as CouponsUiState
                // Returns a copy with no category coupons and no selected category (-1); the
                // incoming state object is left as it was.
                p1.copy(
                    categoryCoupons = emptyList(),
                    selectedCategoryId = -1
                )
            }
            22 -> {
                p1 as CouponsUiState
                // Returns a copy that shows loading and turns pagination off, so no further page
                // is requested while loading runs.
                p1.copy(
                    isLoading = true,
                    isPaginationEnabled = false
                )
            }
            23 -> {
                p1 as ContractsComponent.ContractType
                Unit
            }
            24 -> {
                (p1 as SheetCollectionAddNewProductBinding).rvNewProduct.clearRecyclerView()
                Unit
            }
            25 -> {
                p1 as String
                Unit
            }
            26 -> {
                p1 as BoldSpanApplier
                Unit
            }
            27 -> (p1 as CodecResult<*>).decoded.value
            28 -> {
                (p1 as TextItem).isBold = true
                Unit
            }
            else -> {
                // Any other kind accepts only a TextItem and leaves it unchanged.
                p1 as TextItem
                Unit
            }
        }
    }
}
