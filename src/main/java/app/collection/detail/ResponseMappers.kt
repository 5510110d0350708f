package app.collection.detail

import androidx.lifecycle.Lifecycle
import app.filter.AddToCartUseCase
import app.model6.ProductSalesDetail
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Optional
import productdetail.ui.CombinerModel
import productdetail.ui.DetailUIModel

/**
 * One-value steps of the product detail streams, selected by [kind]; the screen model (27) also
 * reads the view model's city, variant rows and review direction.
 */
class ResponseMappers(@JvmField val kind: Int, @JvmField val viewModel: ProductDetailViewModel? = null) : Function<Any, Any>, Predicate<Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            24 -> (o as ProductSalesDetail).toOptional()
            // the sales detail part of the (screen state, sales detail) pair
            26 -> (o as Pair<*, *>).second!!
            // The combined sections become the screen model; the diffs are added later against
            // the previous model.
            27 -> {
                val model = o as CombinerModel
                val response = model.response
                val product = response.product
                val widgets = model.productBasedWidgets.unwrapOrNull()
                val rows = ArrayList<Any>()
                // the product's own rows (its name, the delivery city and the product's campaigns) above its choices
                rows.add(app.adapter.ProductName(android.text.SpannableString(product.name)))
                viewModel?.let { vm ->
                    val city = vm.appBehaviour.city.value?.unwrapOrNull()
                    rows.add(app.adapter.City(vm.resources.getString(R.string.delivery_city),
                        city?.let { it.districtName ?: it.addressName } ?: vm.resources.getString(R.string.choose_a_city)))
                    // a product delivered on a chosen day: the delivery date row opens the date picker on this product's
                    // order (startOrder), showing the day chosen there; without a region the row asks for one first
                    model.selection.unwrapOrNull()?.takeIf { it.isDateRequired() }?.let {
                        vm.startOrder()
                        val date = session.SessionHolder.getInstance().session()?.dateRange?.date
                        rows.add(app.adapter.Date(R.string.delivery_date, date?.let { d -> app.text2.DateUtils.DATE_FORMAT_DAY_NAME.format(d) }
                            ?: vm.resources.getString(R.string.choose_a_date), !unnamed.CartUtils.getRegionIdList().isNullOrEmpty(), true,
                            app.ui.sheet.DeepLinkRouter.createFragmentDestination(R.id.datePickerFragment)))
                    }
                }
                (widgets?.conditionalDiscount?.unwrapOrNull() as ConditionalDiscountsResponse?)?.takeIf { !it.conditionalDiscounts.isNullOrEmpty() }?.let { discounts ->
                    rows.add(app.adapter.ConditionalHeader(discounts))
                    discounts.conditionalDiscounts!!.forEach { rows.add(app.adapter.ConditionalDiscountItem(it)) }
                }
                viewModel?.buildVariantItems(rows, response)
                if (model.coupons.isNotEmpty()) rows.add(app.adapter.Coupons(model.coupons))
                val description = product.description?.let { it.longDescription ?: it.shortDescription }
                description?.let { rows.add(app.adapter.Description(it, 3, product.id, response.showProductSafetyInfo)) }
                // each spec shows its values as one text (detailValueStr, which the answer does not carry)
                product.technicalDetails?.takeIf { it.isNotEmpty() }?.let { specs ->
                    rows.add(app.adapter.Specs(product.id, product.variantId, ArrayList(specs.map { it.copy(detailValueStr = it.detailValueList.joinToString(", ")) }), 3))
                }
                rows.addAll(model.productWidgets.filterIsInstance<app.adapter.DetailItem>())
                // the seller's questions, then the reviews with the link to all of them
                val sellers = widgets?.otherSellers?.unwrapOrNull() as app.model6.OtherSellerResponse?
                sellers?.sellerQuestions?.let {
                    rows.add(app.adapter.QuestionAnswerData(sellers.buyboxBase, it, product.id, product.isActive, product.name))
                }
                val summary = response.reviewSummaryModel
                val variant = model.variant.unwrapOrNull()
                if (viewModel != null && summary != null && variant != null) {
                    val direction = viewModel.buildDetailModel(response, variant, "", widgets?.otherSellers ?: Optional.empty<Any>())
                    rows.add(app.adapter.ReviewHeader(summary.commentCount, summary.ratingAverage.toFloat(), direction, summary.hasImage))
                    val reviews = (widgets?.reviews?.unwrapOrNull() as Pair<*, *>?)?.first as app.model6.ReviewResponseModel?
                    reviews?.reviews.orEmpty().take(3).forEach { rows.add(app.adapter.ReviewsData(it)) }
                    rows.add(app.adapter.LinkItem(direction))
                }
                response.marketplace?.title?.let { seller ->
                    val texts = ArrayList<Any>()
                    viewModel?.appendHighlightedText(R.string.seller, seller, texts)
                    texts.firstOrNull()?.let { rows.add(app.adapter.SellerInfo(it as android.text.SpannableString)) }
                }
                DetailUIModel(
                    elements = rows.filterIsInstance<app.adapter.DetailItem>(),
                    tabs = emptyList(),
                    reviewUIState = null,
                    diff = null,
                    diffFeatures = null,
                    features = emptyList(),
                )
            }
            else -> (o as AddToCartUseCase.Result).response
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            23 -> (o as Optional<*>).isPresent
            // only while the screen is resumed
            25 -> (o as Pair<*, *>).first == Lifecycle.State.RESUMED
            // relations are loaded for relational products only
            else -> (o as app.model6.ProductDetail).isRelationalProduct
        }
    }
}
