/*
 * Carries the product-detail screen's navigation arguments and converts them to and from an
 * Android Bundle. toBundle writes each field under a fixed string key and fromBundle reads the
 * same keys back, so a key renamed in one must be renamed in the other. The Boolean travels as
 * click_add_to_basket, not under its property name. A missing key takes the same default as the
 * constructor, except nextDirection, which has none and must be present. The Parcelable and
 * Serializable checks test the declared class at run time and pick the matching Bundle method.
 */
package productdetail.ui

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.rallemex.productdetail.ProductDetailNextDirection
import java.io.Serializable

/**
 * The defaults mean a caller need only give nextDirection. sourceType defaults to "None", and
 * webLink defaults to an empty string rather than null.
 */
data class ProductDetailFragmentArgs(
    val nextDirection: ProductDetailNextDirection,
    val adsModel: AdsModel? = null,
    val sourceType: String = "None",
    val query: String? = null,
    val transitionName: String? = null,
    val bundleLink: String = "",
    val bundleDeepLink: String = "",
    val webLink: String? = "",
    val clickAddToBasket: Boolean = false,
    val argProductVariantCode: String = ""
) : androidx.navigation.NavArgs {
    @Suppress("unused")
    fun toBundle(): Bundle {
        val result = Bundle()
        // AdsModel is written only if its class is Parcelable or Serializable. Otherwise it is
        // left out without an error, and fromBundle then yields null for it.
        if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result.putParcelable("adsModel", this.adsModel)
        } else if (Serializable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result.putSerializable("adsModel", this.adsModel as Serializable?)
        }
        result.putString("sourceType", this.sourceType)
        result.putString("query", this.query)
        result.putString("transitionName", this.transitionName)
        result.putString("bundleLink", this.bundleLink)
        result.putString("bundleDeepLink", this.bundleDeepLink)
        result.putString("webLink", this.webLink)
        result.putBoolean("click_add_to_basket", this.clickAddToBasket)
        result.putString("argProductVariantCode", this.argProductVariantCode)
        // Unlike adsModel, a nextDirection whose class is neither Parcelable nor Serializable
        // makes toBundle throw, and fromBundle also requires this argument.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
            result.putParcelable("nextDirection", this.nextDirection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
            result.putSerializable("nextDirection", this.nextDirection as Serializable)
        } else {
            throw kotlin.UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * A shortcut for callers that supply only the direction, the query and the two links. Every
     * other field gets the same value as its primary default.
     */
    constructor(
        nextDirection: ProductDetailNextDirection,
        query: String?,
        bundleLink: String,
        bundleDeepLink: String
    ) : this(
        adsModel = null,
        sourceType = "None",
        query = query,
        transitionName = null,
        bundleLink = bundleLink,
        bundleDeepLink = bundleDeepLink,
        webLink = "",
        clickAddToBasket = false,
        argProductVariantCode = "",
        nextDirection = nextDirection,
    )

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // Setting the class loader lets the Bundle rebuild app classes such as AdsModel when
            // it unparcels them.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            val __adsModel: AdsModel?
            if (bundle.containsKey("adsModel")) {
                if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java) || Serializable::class.java.isAssignableFrom(
                        AdsModel::class.java
                    )
                ) {
                    __adsModel = bundle.get("adsModel") as AdsModel?
                } else {
                    throw UnsupportedOperationException(AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __adsModel = null
            }
            val __sourceType: String
            if (bundle.containsKey("sourceType")) {
                // For a non-null field, a key that is present with a null value throws, while an
                // absent key falls back to the default. For example, sourceType mapped to null
                // throws, but a missing sourceType gives "None".
                __sourceType = bundle.getString("sourceType") ?: throw IllegalArgumentException("Argument \"sourceType\" is marked as non-null but was passed a null value.")
            } else {
                __sourceType = "None"
            }
            val __query: String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
            } else {
                __query = null
            }
            val __transitionName: String?
            if (bundle.containsKey("transitionName")) {
                __transitionName = bundle.getString("transitionName")
            } else {
                __transitionName = null
            }
            val __bundleLink: String
            if (bundle.containsKey("bundleLink")) {
                __bundleLink = bundle.getString("bundleLink") ?: throw IllegalArgumentException("Argument \"bundleLink\" is marked as non-null but was passed a null value.")
            } else {
                __bundleLink = ""
            }
            val __bundleDeepLink: String
            if (bundle.containsKey("bundleDeepLink")) {
                __bundleDeepLink = bundle.getString("bundleDeepLink") ?: throw IllegalArgumentException("Argument \"bundleDeepLink\" is marked as non-null but was passed a null value.")
            } else {
                __bundleDeepLink = ""
            }
            val __webLink: String?
            if (bundle.containsKey("webLink")) {
                __webLink = bundle.getString("webLink")
            } else {
                // An absent webLink gives an empty string, yet a stored null stays null because
                // the field is nullable.
                __webLink = ""
            }
            val __clickAddToBasket: Boolean
            if (bundle.containsKey("click_add_to_basket")) {
                // getBoolean returns false if the stored value is not a Boolean, so no error is
                // raised here.
                __clickAddToBasket = bundle.getBoolean("click_add_to_basket")
            } else {
                __clickAddToBasket = false
            }
            val __argProductVariantCode: String
            if (bundle.containsKey("argProductVariantCode")) {
                __argProductVariantCode = bundle.getString("argProductVariantCode") ?: throw IllegalArgumentException("Argument \"argProductVariantCode\" is marked as non-null but was passed a null value.")
            } else {
                __argProductVariantCode = ""
            }
            val __nextDirection: ProductDetailNextDirection
            if (bundle.containsKey("nextDirection")) {
                if (Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java) || Serializable::class.java.isAssignableFrom(
                        ProductDetailNextDirection::class.java
                    )
                ) {
                    // nextDirection must be present and non-null. A null value and a missing key
                    // each raise IllegalArgumentException.
                    __nextDirection = bundle.get("nextDirection") as ProductDetailNextDirection? ?: throw IllegalArgumentException("Argument \"nextDirection\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"nextDirection\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in the primary constructor's order, so this call
            // must follow that declaration order.
            return ProductDetailFragmentArgs(__nextDirection, __adsModel, __sourceType, __query, __transitionName, __bundleLink, __bundleDeepLink, __webLink, __clickAddToBasket, __argProductVariantCode)
        }
    }
}
