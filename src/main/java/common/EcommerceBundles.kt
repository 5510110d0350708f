package common

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Builds the Firebase e-commerce item bundles of a list of entries; each getter reads one field
 * of an entry (id, name, brand, category), and a null getter or value leaves that field out.
 */
object EcommerceBundles {
    @JvmStatic
    fun toBundles(
        items: List<Any>?,
        itemId: ((Any) -> Any?)?,
        itemName: ((Any) -> Any?)?,
        itemBrand: ((Any) -> Any?)?,
        itemCategory: ((Any) -> Any?)?,
    ): Array<Bundle>? = items?.map { item ->
        Bundle().apply {
            itemId?.invoke(item)?.let { putString(FirebaseAnalytics.Param.ITEM_ID, it.toString()) }
            itemName?.invoke(item)?.let { putString(FirebaseAnalytics.Param.ITEM_NAME, it.toString()) }
            itemBrand?.invoke(item)?.let { putString("item_brand", it.toString()) }
            itemCategory?.invoke(item)?.let { putString("item_category", it.toString()) }
        }
    }?.toTypedArray()
}
