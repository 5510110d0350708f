/*
 * Holds the arguments passed to the similar-products sheet and rebuilds them from a Bundle.
 * fromBundle reads the keys in a fixed order and fails fast with IllegalArgumentException on the
 * first missing required key or null string, so a caller sees one error at a time. Numbers are
 * read after a presence check only. Strings are also checked for null. adsModel must be present
 * but may be null, and isLegalPermissionRequired alone is optional and defaults to false. Because
 * it is a data class, equality, hashing and copy cover all fourteen properties.
 */
package app.similarproducts

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.AdsModel
import java.io.Serializable
import we.H

/**
 * Each property name matches the bundle key that fromBundle reads for it.
 */
data class SimilarProductsSheetArgs(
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
) : H
{
    companion object {
        /**
         * Lets Java callers write SimilarProductsSheetArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimilarProductsSheetArgs {
            // Parcelable values such as AdsModel are unparcelled with the app's class loader. The
            // framework's default loader cannot find app classes, so reading them would fail
            // without this line.
            bundle.setClassLoader(SimilarProductsSheetArgs::class.java.classLoader)
            // Presence is checked on its own because getInt returns 0 for a missing key. Without
            // this check, an absent id and an id of 0 would look the same.
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val productId = bundle.getInt("productId")
            if (!bundle.containsKey("productCode")) {
                throw IllegalArgumentException("Required argument \"productCode\" is missing and does not have an android:defaultValue")
            }
            val productCode = bundle.getString("productCode")
            // getString returns null both for an absent key and for a key stored with null. The
            // presence check above means a null here can only be the stored null.
            if (productCode == null) {
                throw IllegalArgumentException("Argument \"productCode\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("variantCode")) {
                throw IllegalArgumentException("Required argument \"variantCode\" is missing and does not have an android:defaultValue")
            }
            val variantCode = bundle.getString("variantCode")
            if (variantCode == null) {
                throw IllegalArgumentException("Argument \"variantCode\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productName")) {
                throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
            }
            val productName = bundle.getString("productName")
            if (productName == null) {
                throw IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productImage")) {
                throw IllegalArgumentException("Required argument \"productImage\" is missing and does not have an android:defaultValue")
            }
            val productImage = bundle.getString("productImage")
            if (productImage == null) {
                throw IllegalArgumentException("Argument \"productImage\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productGroupId")) {
                throw IllegalArgumentException("Required argument \"productGroupId\" is missing and does not have an android:defaultValue")
            }
            // Like productId, a missing key would read as 0, which the check above rules out.
            val productGroupId = bundle.getInt("productGroupId")
            if (!bundle.containsKey("productECommerceCategoryName")) {
                throw IllegalArgumentException("Required argument \"productECommerceCategoryName\" is missing and does not have an android:defaultValue")
            }
            val productECommerceCategoryName = bundle.getString("productECommerceCategoryName")
            if (productECommerceCategoryName == null) {
                throw IllegalArgumentException("Argument \"productECommerceCategoryName\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productCurrencyCode")) {
                throw IllegalArgumentException("Required argument \"productCurrencyCode\" is missing and does not have an android:defaultValue")
            }
            val productCurrencyCode = bundle.getString("productCurrencyCode")
            if (productCurrencyCode == null) {
                throw IllegalArgumentException("Argument \"productCurrencyCode\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("productTotalPrice")) {
                throw IllegalArgumentException("Required argument \"productTotalPrice\" is missing and does not have an android:defaultValue")
            }
            // getFloat also returns 0f for an absent key, so the presence check is what makes 0f a
            // real price.
            val productTotalPrice = bundle.getFloat("productTotalPrice")
            if (!bundle.containsKey("link")) {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            val link = bundle.getString("link")
            if (link == null) {
                throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("webLink")) {
                throw IllegalArgumentException("Required argument \"webLink\" is missing and does not have an android:defaultValue")

            }
            val webLink = bundle.getString("webLink")
            if (webLink == null) {
                throw IllegalArgumentException("Argument \"webLink\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("sourceType")) {
                throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
            }
            val sourceType = bundle.getString("sourceType")
            if (sourceType == null) {
                throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value.")
            }
            // The key is required but its value is nullable. A key stored with null passes and
            // yields a null adsModel, while a missing key throws.
            if (!bundle.containsKey("adsModel")) {
                throw IllegalArgumentException("Required argument \"adsModel\" is missing and does not have an android:defaultValue")
            }
            // The condition tests the AdsModel class itself, so it gives the same answer on every
            // call. When AdsModel is Parcelable or Serializable, the stored value is cast to
            // AdsModel?. A value of another type fails the cast with ClassCastException.
            val adsModel = when {
                Parcelable::class.java.isAssignableFrom(AdsModel::class.java) || Serializable::class.java.isAssignableFrom(AdsModel::class.java) -> bundle.get("adsModel") as AdsModel?
                else -> throw UnsupportedOperationException(AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This is the only optional argument. A missing key gives false, and a present key
            // gives its stored boolean.
            val isLegalPermissionRequired = when {
                bundle.containsKey("isLegalPermissionRequired") -> bundle.getBoolean("isLegalPermissionRequired")
                else -> false
            }

            // Arguments are positional and must follow the constructor's order. Swapping two
            // String arguments such as link and webLink would still compile but would mix up the
            // values.
            return SimilarProductsSheetArgs(
                productId,
                productCode,
                variantCode,
                productName,
                productImage,
                productGroupId,
                productECommerceCategoryName,
                productCurrencyCode,
                productTotalPrice,
                link,
                webLink,
                sourceType,
                adsModel,
                isLegalPermissionRequired
            )
        }
    }
}
