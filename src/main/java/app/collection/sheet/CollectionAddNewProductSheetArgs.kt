package app.collection.sheet

import android.os.Bundle
import k40.HashUtils
import we.NavArgs

data class CollectionAddNewProductSheetArgs(

    val collectionGUID: String?

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionAddNewProductSheetArgs {

            var collectionGUID: String? = null

            if (HashUtils.hasArgument(bundle, "bundle", CollectionAddNewProductSheetArgs::class.java, "collectionGUID")) {

                collectionGUID = bundle.getString("collectionGUID")

            }

            return CollectionAddNewProductSheetArgs(collectionGUID)

        }



    }



}
