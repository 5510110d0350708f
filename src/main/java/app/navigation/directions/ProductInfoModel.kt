package app.navigation.directions

import android.os.Parcelable
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import kotlinx.parcelize.Parcelize

/**
 * What the product detail hands to the screen it opens next (the product's summary row): the
 * selected variant's image, code, price and discount, the product's title, code and reviews, the
 * seller, the add-to-cart label and the seller Q&A action ([direction], labelled [labelRes]).
 */
@Parcelize
data class ProductInfoModel(
    val image: String,
    val title: String,
    val code: String,
    val productCode: String,
    val sellerName: String,
    val addToCartLabel: String,
    val reviewSummary: ReviewSummaryModel?,
    val price: PriceViewModel,
    val direction: NavDirectionParcelize,
    val productId: Int,
    val groupId: Int,
    val dateBasedDiscount: DateBasedDiscount?,
    val isVariant: Boolean,
    val sellerQaEnabled: Boolean,
    val labelRes: Int,
) : Parcelable
