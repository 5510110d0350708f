/*
 * Puts each non-null argument under its own bundle key: item id and name use the
 * FirebaseAnalytics.Param constants, and the other four use plain string keys. If every argument
 * is null, an empty Bundle comes back.
 */
package app.ecommerce

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Builds the Firebase e-commerce item bundle of one product; absent values are left out.
 */
object NetworkModule {
    @JvmStatic
    fun createItemBundle(
        itemId: String?,
        itemName: String?,
        itemCategory: String?,
        quantity: Int? = null,
        marketingNetProfit: Double? = null,
        grossProfit: Double? = null,
    ): Bundle {
        val bundle = Bundle()
        if (itemId != null) bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        if (itemName != null) bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        if (itemCategory != null) bundle.putString("item_category", itemCategory)
        // Quantity is widened and stored as a Long, so 3 is put as 3L and must be read back with
        // getLong.
        if (quantity != null) bundle.putLong("quantity", quantity.toLong())
        if (marketingNetProfit != null) bundle.putDouble("mnp", marketingNetProfit)
        if (grossProfit != null) bundle.putDouble("gp", grossProfit)
        return bundle
    }
}
