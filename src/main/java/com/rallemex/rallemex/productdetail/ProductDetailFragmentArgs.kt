/*
 * Holds the arguments for a product detail screen opened through Navigation, and converts them to
 * and from a Bundle and a SavedStateHandle using the same string keys. toBundle and
 * toSavedStateHandle write every property. fromBundle and fromSavedStateHandle read each key, fall
 * back to the constructor defaults when a key is absent, and reject a stored null for a non-null
 * property. nextDirection is the only required argument, and both readers throw when its key is
 * missing. Writers and readers must agree on the keys, including "click_add_to_basket", which
 * differs from the property name.
 */
package com.rallemex.rallemex.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.seltavel.codex.models.AdsModel
import java.io.Serializable

/**
 * Every property except nextDirection has a default here, and both readers reproduce that default
 * when the key is absent.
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
) : NavArgs {
    /**
     * The suppression covers the casts below, whose target type is chosen at runtime by the
     * isAssignableFrom checks rather than known statically.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // adsModel is written only when its class is Parcelable or Serializable. When it is
        // neither, the key is left out, so a reader gets null back.
        if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result.putParcelable("adsModel", this.adsModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result.putSerializable("adsModel", this.adsModel as Serializable?)
        }

        result.putString("sourceType", this.sourceType)
        result.putString("query", this.query)
        result.putString("transitionName", this.transitionName)
        result.putString("bundleLink", this.bundleLink)
        result.putString("bundleDeepLink", this.bundleDeepLink)
        result.putString("webLink", this.webLink)
        // This key is not the property name, and both readers look up the same
        // "click_add_to_basket" string.
        result.putBoolean("click_add_to_basket", this.clickAddToBasket)
        result.putString("argProductVariantCode", this.argProductVariantCode)
        // ProductDetailNextDirection is an enum, and enums are Serializable, so with its shown
        // declaration this check fails and the value goes through putSerializable. The throw below
        // only guards a type that is none of these.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
            result.putParcelable("nextDirection", this.nextDirection as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
                throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("nextDirection", this.nextDirection as Serializable)
        }

        return result
    }

    /**
     * Mirrors toBundle with the same keys and type checks, so fromSavedStateHandle can read the
     * result back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // As in toBundle, the key is left out when AdsModel is neither Parcelable nor
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result["adsModel"] = this.adsModel as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(AdsModel::class.java)) {
            result["adsModel"] = this.adsModel as Serializable?
        }

        result["sourceType"] = this.sourceType
        result["query"] = this.query
        result["transitionName"] = this.transitionName
        result["bundleLink"] = this.bundleLink
        result["bundleDeepLink"] = this.bundleDeepLink
        result["webLink"] = this.webLink
        // Uses the same non-property key as toBundle.
        result["click_add_to_basket"] = this.clickAddToBasket
        result["argProductVariantCode"] = this.argProductVariantCode
        if (Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
            result["nextDirection"] = this.nextDirection as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java)) {
                throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result["nextDirection"] = this.nextDirection as Serializable
        }

        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers call ProductDetailFragmentArgs.fromBundle directly, without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // The class loader is set before any read, so Parcelable or Serializable values can be
            // unmarshalled with the app's classes.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            var adsModel: AdsModel? = null
            // An absent key leaves adsModel null. A present key throws
            // UnsupportedOperationException if AdsModel is neither Parcelable nor Serializable.
            if (bundle.containsKey("adsModel")) {
                if (!Parcelable::class.java.isAssignableFrom(AdsModel::class.java) && !Serializable::class.java.isAssignableFrom(
                        AdsModel::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The value is read by its raw key and cast, so a stored null passes as null and a
                // value of another type fails with ClassCastException.
                adsModel = bundle["adsModel"] as AdsModel?
            }

            // An absent key gives "None". A key that is present but holds null throws:
            // putString("sourceType", null) leads to an IllegalArgumentException here.
            val sourceType: String =
                if (bundle.containsKey("sourceType")) bundle.getString("sourceType") ?: throw IllegalArgumentException(
                    "Argument \"sourceType\" is marked as non-null but was passed a null value."
                ) else "None"
            val query: String? =
                if (bundle.containsKey("query")) bundle.getString("query") else null
            val transitionName: String? =
                if (bundle.containsKey("transitionName")) bundle.getString("transitionName") else null
            val bundleLink: String =
                if (bundle.containsKey("bundleLink")) bundle.getString("bundleLink") ?: throw IllegalArgumentException(
                    "Argument \"bundleLink\" is marked as non-null but was passed a null value."
                ) else ""
            val bundleDeepLink: String =
                if (bundle.containsKey("bundleDeepLink")) bundle.getString("bundleDeepLink")
                    ?: throw IllegalArgumentException("Argument \"bundleDeepLink\" is marked as non-null but was passed a null value.") else ""
            // An absent webLink becomes the empty string, matching the constructor default, while
            // a stored null is kept as null.
            val webLink: String? =
                if (bundle.containsKey("webLink")) bundle.getString("webLink") else ""
            // getBoolean returns false for a stored null or a non-boolean value, so only an
            // explicit true sets this flag.
            val clickAddToBasket: Boolean =
                if (bundle.containsKey("click_add_to_basket")) bundle.getBoolean("click_add_to_basket") else false
            // Same rule as bundleLink: an absent key gives "", and a stored null throws.
            val argProductVariantCode: String =
                if (bundle.containsKey("argProductVariantCode")) bundle.getString(
                    "argProductVariantCode"
                ) ?: throw IllegalArgumentException(
                    "Argument \"argProductVariantCode\" is marked as non-null but was passed a null value."
                ) else ""
            // nextDirection has no default, so its absence throws. This check comes after all the
            // optional arguments have been parsed.
            if (!bundle.containsKey("nextDirection")) {
                throw IllegalArgumentException("Required argument \"nextDirection\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java) && !Serializable::class.java.isAssignableFrom(
                        ProductDetailNextDirection::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A Bundle built by toBundle with ASK_TO_SELLER casts back to that constant. A
                    // stored null throws instead.
                    val nextDirection: ProductDetailNextDirection =
                        bundle["nextDirection"] as ProductDetailNextDirection? ?: throw IllegalArgumentException(
                            "Argument \"nextDirection\" is marked as non-null but was passed a null value."
                        )
                    return ProductDetailFragmentArgs(
                        nextDirection,
                        adsModel,
                        sourceType,
                        query,
                        transitionName,
                        bundleLink,
                        bundleDeepLink,
                        webLink,
                        clickAddToBasket,
                        argProductVariantCode
                    )
                }
            }
        }

        /**
         * Same contract as fromBundle, but read from a SavedStateHandle, so no class loader is
         * set.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductDetailFragmentArgs {
            var adsModel: AdsModel? = null
            if (savedStateHandle.contains("adsModel")) {
                if (!Parcelable::class.java.isAssignableFrom(AdsModel::class.java) && !Serializable::class.java.isAssignableFrom(
                        AdsModel::class.java
                    )
                ) {
                    throw UnsupportedOperationException(AdsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // get<Any> returns the raw stored object, and the cast rejects any other type with
                // ClassCastException.
                adsModel = savedStateHandle.get<Any>("adsModel") as AdsModel?
            }

            val sourceType: String
            if (savedStateHandle.contains("sourceType")) {
                sourceType = savedStateHandle.get<Any>("sourceType") as String? ?: throw IllegalArgumentException(
                    "Argument \"sourceType\" is marked as non-null but was passed a null value"
                )
            } else {
                sourceType = "None"
            }

            // query and transitionName accept null whether or not the key is present.
            val query: String? =
                if (savedStateHandle.contains("query")) savedStateHandle.get<Any>("query") as String? else null
            val transitionName: String? =
                if (savedStateHandle.contains("transitionName")) savedStateHandle.get<Any?>("transitionName") as String? else null
            val bundleLink: String
            if (savedStateHandle.contains("bundleLink")) {
                bundleLink = savedStateHandle.get<Any>("bundleLink") as String? ?: throw IllegalArgumentException(
                    "Argument \"bundleLink\" is marked as non-null but was passed a null value"
                )
            } else {
                bundleLink = ""
            }

            val bundleDeepLink: String
            if (savedStateHandle.contains("bundleDeepLink")) {
                bundleDeepLink = savedStateHandle.get<Any>("bundleDeepLink") as String? ?: throw IllegalArgumentException(
                    "Argument \"bundleDeepLink\" is marked as non-null but was passed a null value"
                )
            } else {
                bundleDeepLink = ""
            }

            // As in fromBundle, an absent webLink gives "" and a stored null stays null.
            val webLink: String? =
                if (savedStateHandle.contains("webLink")) savedStateHandle.get<Any?>("webLink") as String? else ""
            // Unlike fromBundle, a stored null here throws instead of becoming false, and a
            // non-Boolean value fails the cast.
            val clickAddToBasket: Boolean = if (savedStateHandle.contains("click_add_to_basket")) {
                savedStateHandle.get<Any>("click_add_to_basket") as Boolean? ?: throw IllegalArgumentException(
                    "Argument \"click_add_to_basket\" of type boolean does not support null values"
                )
            } else {
                false
            }

            val argProductVariantCode: String
            if (savedStateHandle.contains("argProductVariantCode")) {
                argProductVariantCode = savedStateHandle.get<Any?>("argProductVariantCode") as String? ?: throw IllegalArgumentException(
                    "Argument \"argProductVariantCode\" is marked as non-null but was passed a null value"
                )
            } else {
                argProductVariantCode = ""
            }

            // Same rule as fromBundle: a missing nextDirection throws.
            if (!savedStateHandle.contains("nextDirection")) {
                throw IllegalArgumentException("Required argument \"nextDirection\" is missing and does not have an android:defaultValue")
            } else {
                val nextDirection: ProductDetailNextDirection
                if (!Parcelable::class.java.isAssignableFrom(ProductDetailNextDirection::class.java) && !Serializable::class.java.isAssignableFrom(
                        ProductDetailNextDirection::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ProductDetailNextDirection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    nextDirection =
                        savedStateHandle.get<Any>("nextDirection") as ProductDetailNextDirection? ?: throw IllegalArgumentException(
                            "Argument \"nextDirection\" is marked as non-null but was passed a null value"
                        )
                    return ProductDetailFragmentArgs(
                        nextDirection,
                        adsModel,
                        sourceType,
                        query,
                        transitionName,
                        bundleLink,
                        bundleDeepLink,
                        webLink,
                        clickAddToBasket,
                        argProductVariantCode
                    )
                }
            }
        }
    }
}
