/*
 * Holds the navigation arguments of the demand detail fragment and rebuilds them from a Bundle or
 * from a SavedStateHandle. demandId, p1, p2 and p3 are optional and become null when absent.
 * isSeller is required by both factories, which throw IllegalArgumentException without it.
 */
package app.brarevan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BrareVanFragmentArgs(
    val demandId: String? = null,
    val p1: String? = null,
    val p2: String? = null,
    val p3: String? = null,
    val isSeller: Boolean,
) : NavArgs {

    /**
     * Folds in isSeller and then each string with factor 31, using 0 for null, over the same
     * fields the data class equals compares, so equal arguments hash alike.
     */
    override fun hashCode(): Int {
        var result = isSeller.hashCode()
        result = result * 31 + (demandId?.hashCode() ?: 0)
        result = result * 31 + (p1?.hashCode() ?: 0)
        result = result * 31 + (p2?.hashCode() ?: 0)
        result = result * 31 + (p3?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists isSeller first, unlike the constructor order.
     */
    override fun toString(): String =
        "BrareVanFragmentArgs(isSeller=$isSeller, demandId=$demandId, p1=$p1, p2=$p2, p3=$p3)"

    companion object {
        /** The same arguments read from a view model's saved state; isSeller is required there too. */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrareVanFragmentArgs {
            val isSeller = savedStateHandle.get<Boolean>("isSeller")
                ?: throw IllegalArgumentException(
                    "Required argument \"isSeller\" is missing and does not have an android:defaultValue")
            return BrareVanFragmentArgs(
                demandId = savedStateHandle.get<String>("demandId"),
                p1 = savedStateHandle.get<String>("p1"),
                p2 = savedStateHandle.get<String>("p2"),
                p3 = savedStateHandle.get<String>("p3"),
                isSeller = isSeller,
            )
        }

        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): BrareVanFragmentArgs {
            // The class loader is set on the bundle once, before its first key lookup, and serves
            // all later reads.
            val demandId: String? =
                if (bundle.also { it.setClassLoader(BrareVanFragmentArgs::class.java.classLoader) }.containsKey("demandId"))
                    bundle.getString("demandId")
                else null

            val p1: String? =
                if (bundle.containsKey("p1"))
                    bundle.getString("p1")
                else null

            val p2: String? =
                if (bundle.containsKey("p2"))
                    bundle.getString("p2")
                else null

            val p3: String? =
                if (bundle.containsKey("p3"))
                    bundle.getString("p3")
                else null

            val isSeller: Boolean

            // A present key stores whatever getBoolean returns; a missing key throws instead of
            // defaulting to false.
            if (bundle.containsKey("isSeller").not())
                throw IllegalArgumentException(
                    "Required argument \"isSeller\" is missing and does not have an android:defaultValue")

            else
                isSeller = bundle.getBoolean("isSeller")

            return BrareVanFragmentArgs(
                demandId = demandId,
                p1 = p1,
                p2 = p2,
                p3 = p3,
                isSeller = isSeller,
            )
        }
    }
}
