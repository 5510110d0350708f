/*
 * Builds the arguments for the similar-products sheet action. Each constructor value goes into a
 * new Bundle under a key equal to its property name, and actionId names the action that receives
 * that Bundle. The getter builds a new Bundle on every read, so no state is shared between reads.
 * adsModel is the only value whose storage form is chosen at runtime.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdsModel
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalSimilarProductsSheet(
    val productId: Int,
    val productCode: String,
    val variantCode: String,
    val productName: String,
    val productImage: String,
    val productGroupId: Int,
    val productECommerceCategoryName: String,
    val productCurrencyCode: String,
    val productTotalPrice: Float,
    val link: String,
    val webLink: String,
    val sourceType: String,
    val adsModel: AdsModel?,
    val isLegalPermissionRequired: Boolean
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        putInt("productId", productId)
        putString("productCode", productCode)
        putString("variantCode", variantCode)
        putString("productName", productName)
        putString("productImage", productImage)
        putInt("productGroupId", productGroupId)
        putString("productECommerceCategoryName", productECommerceCategoryName)
        putString("productCurrencyCode", productCurrencyCode)
        putFloat("productTotalPrice", productTotalPrice)
        putString("link", link)
        putString("webLink", webLink)
        putString("sourceType", sourceType)
        // isAssignableFrom checks at runtime whether AdsModel implements Parcelable. The nullable
        // cast lets a null adsModel be stored as a null entry instead of failing.
        if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java)) {
            putParcelable("adsModel", adsModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AdsModel::class.java)) {
            putSerializable("adsModel", adsModel as Serializable?)
        } else {
            // This branch is reached only if AdsModel implements neither interface, so reading
            // arguments then throws instead of returning a Bundle.
            throw UnsupportedOperationException(
                AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        putBoolean("isLegalPermissionRequired", isLegalPermissionRequired)
    }
    override val actionId: Int get() = R.id.action_global_similarProductsSheet
}
