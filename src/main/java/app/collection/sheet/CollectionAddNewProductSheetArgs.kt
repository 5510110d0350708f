/*
 * Carries the optional collection GUID for the add-new-product sheet, rebuilt from a navigation
 * Bundle, where a missing key gives null rather than an error.
 */
package app.collection.sheet

import android.os.Bundle
import androidx.navigation.NavArgs

data class CollectionAddNewProductSheetArgs(

    val collectionGUID: String?

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionAddNewProductSheetArgs {

            var collectionGUID: String? = null

            bundle.setClassLoader(CollectionAddNewProductSheetArgs::class.java.classLoader)
            // An absent key and a key stored with a null value both leave the GUID null.
            if (bundle.containsKey("collectionGUID")) {

                collectionGUID = bundle.getString("collectionGUID")

            }

            return CollectionAddNewProductSheetArgs(collectionGUID)

        }



    }



}
