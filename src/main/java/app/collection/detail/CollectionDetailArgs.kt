/*
 * Holds the collection detail screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads each key only when it is present. A missing queries or collectionGUID becomes
 * null, and a missing isFromDeepLink becomes false. The guid is stored under the key
 * collectionGUID, not under the property name.
 */
package app.collection.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class CollectionDetailArgs(
    val queries: String?,
    val collectionGuid: String?,
    val isFromDeepLink: Boolean
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionDetailArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(CollectionDetailArgs::class.java.classLoader)
            val queries =
                if (bundle.containsKey("queries"))
                    bundle.getString("queries") else null
            val collectionGuid =
                if (bundle.containsKey("collectionGUID")) bundle.getString("collectionGUID")
                else null
            val isFromDeepLink =
                if (bundle.containsKey("isFromDeepLink")) bundle.getBoolean("isFromDeepLink")
                else false
            return CollectionDetailArgs(queries, collectionGuid, isFromDeepLink)
        }
    }

    override fun toString(): String {
        return "CollectionDetailFragmentArgs(" +
                "queries=$queries, " +
                "collectionGUID=$collectionGuid, " +
                "isFromDeepLink=$isFromDeepLink" +
                ")"
    }
}
