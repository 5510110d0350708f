/*
 * Navigation arguments holding an optional order id string, read from a Bundle by fromBundle. Two
 * instances are equal when their ids match, including when both are null.
 */
package app.valletix.flow

import android.os.Bundle
import androidx.navigation.NavArgs

internal class ValleTixFragmentArgs(internal val oid: String?) : NavArgs {

    override fun toString() =
        "ValleTixFragmentArgs(oid=$oid)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValleTixFragmentArgs) return false

        if (oid != other.oid) return false

        return true
    }

    override fun hashCode(): Int {
        return oid?.hashCode() ?: 0
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValleTixFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(ValleTixFragmentArgs::class.java.classLoader)
            // A missing key gives null instead of failing, so code using these arguments must
            // handle an absent order id.
            val oid: String? = if (bundle.containsKey("oid")) {
                bundle.getString("oid")
            } else {
                null
            }
            return ValleTixFragmentArgs(oid)
        }
    }
}
