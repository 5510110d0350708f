/*
 * Reads the review list screen's arguments from a navigation Bundle into one immutable value.
 * fromBundle sets the bundle's class loader and checks that all thirteen required keys are
 * present, failing with IllegalArgumentException on the first missing one. Only then does it read
 * the values. review and dateBasedDiscount are not checked and become null when absent, while
 * price and askBtnDirection must also be non-null when present.
 */
package app.comment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.rallemex.rallemex.network.model.order.PriceViewModel

/**
 * Arguments of the review list screen, under the keys the comment-list direction writes. review
 * and dateBasedDiscount may be absent; the others are required.
 */
data class CommentListFragmentArgs(
    val productImage: String,
    val productName: String,
    val productCode: String,
    val productCategory: String,
    val deliveryText: String,
    val buttonText: String,
    val review: ReviewSummaryModel?,
    val price: PriceViewModel,
    val askBtnDirection: NavDirectionParcelize,
    val productId: Int,
    val productGroupId: Int,
    val dateBasedDiscount: DateBasedDiscount?,
    val isActive: Boolean,
    val showAsk: Boolean,
    val askButtonText: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentListFragmentArgs {
            // The app's own Parcelable types can only be rebuilt from the bundle with this class's
            // loader, so it is set before any getParcelable call.
            bundle.setClassLoader(CommentListFragmentArgs::class.java.classLoader)
            fun required(key: String) {
                // require throws IllegalArgumentException with this message, which names the key.
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            }
            // Keys are checked in list order, so only the first missing one is reported. The check
            // runs before any read because getInt and getBoolean give 0 or false for a missing key
            // instead of failing.
            listOf(
                "productImage", "productName", "productCode", "productCategory", "deliveryText", "buttonText",
                "price", "askBtnDirection", "productId", "productGroupId", "isActive", "showAsk", "askButtonText",
            ).forEach(::required)
            // A string key that is present but holds null becomes "" through orEmpty. A null price
            // or askBtnDirection throws, even though its key passed the presence check.
            return CommentListFragmentArgs(
                productImage = bundle.getString("productImage").orEmpty(),
                productName = bundle.getString("productName").orEmpty(),
                productCode = bundle.getString("productCode").orEmpty(),
                productCategory = bundle.getString("productCategory").orEmpty(),
                deliveryText = bundle.getString("deliveryText").orEmpty(),
                buttonText = bundle.getString("buttonText").orEmpty(),
                review = BundleCompat.getParcelable(bundle, "review", ReviewSummaryModel::class.java),
                price = BundleCompat.getParcelable(bundle, "price", PriceViewModel::class.java)
                    ?: throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value."),
                askBtnDirection = BundleCompat.getParcelable(bundle, "askBtnDirection", NavDirectionParcelize::class.java)
                    ?: throw IllegalArgumentException("Argument \"askBtnDirection\" is marked as non-null but was passed a null value."),
                productId = bundle.getInt("productId"),
                productGroupId = bundle.getInt("productGroupId"),
                dateBasedDiscount = BundleCompat.getParcelable(bundle, "dateBasedDiscount", DateBasedDiscount::class.java),
                isActive = bundle.getBoolean("isActive"),
                showAsk = bundle.getBoolean("showAsk"),
                askButtonText = bundle.getInt("askButtonText"),
            )
        }
    }
}
