/*
 * Holds the arguments for the auth pager screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key in turn: an absent key falls back to a default (empty string for text,
 * -1 for orderId, false for isStartWithRegister, null for direction), while a String key present
 * but holding null is rejected with IllegalArgumentException. The parsed values then go to the
 * constructor in declaration order.
 */
package renvivo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.corev2.extension.NavDirectionParcelize
import java.io.Serializable

data class AuthPagerFragmentArgs(
    val transitionName: String,
    val email: String,
    val orderId: Int,
    val senderName: String,
    val processName: String,
    val isStartWithRegister: Boolean,
    val deepLink: String,
    val direction: NavDirectionParcelize?,
    val requiredLoginText: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthPagerFragmentArgs
        {
            // Setting the class loader first lets the bundle unparcel app classes such as
            // NavDirectionParcelize when direction is read.
            bundle.setClassLoader(AuthPagerFragmentArgs::class.java.getClassLoader());
            var transitionName : String?
            if (bundle.containsKey("transitionName"))
            {
                // containsKey separates a missing argument, which gets a default, from one
                // explicitly stored as null, which is an error.
                transitionName = bundle.getString("transitionName")
                if (transitionName == null)
                {
                    throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                transitionName = ""
            }
            var email : String?
            if (bundle.containsKey("email"))
            {
                email = bundle.getString("email")
                if (email == null)
                {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                email = ""
            }
            // orderId alone uses a non-zero fallback: a bundle without it gives -1, not 0.
            var orderId : Int =
            if (bundle.containsKey("orderId"))
            {
                bundle.getInt("orderId")
            }
            else
            {
                -1
            }
            var senderName : String?
            if (bundle.containsKey("senderName"))
            {
                senderName = bundle.getString("senderName")
                if (senderName == null)
                {
                    throw IllegalArgumentException("Argument \"senderName\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                senderName = ""
            }
            var processName : String?
            if (bundle.containsKey("processName"))
            {
                processName = bundle.getString("processName")
                if (processName == null)
                {
                    throw IllegalArgumentException("Argument \"processName\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                processName = ""
            }
            var isStartWithRegister : Boolean =
            if (bundle.containsKey("isStartWithRegister"))
            {
                var isStartWithRegister: Boolean = bundle.getBoolean("isStartWithRegister")
                isStartWithRegister
            }
            else
            {
                false
            }
            var deepLink : String?
            if (bundle.containsKey("deepLink"))
            {
                deepLink = bundle.getString("deepLink")
                if (deepLink == null)
                {
                    throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                deepLink = ""
            }
            var direction : NavDirectionParcelize?
            if (bundle.containsKey("direction"))
            {
                // This check depends only on the interfaces NavDirectionParcelize declares; if it
                // implements neither, every bundle with a direction key throws.
                if (!Parcelable::class.java.isAssignableFrom(NavDirectionParcelize::class.java) && !Serializable::class.java.isAssignableFrom(NavDirectionParcelize::class.java))
                {
                    throw UnsupportedOperationException(NavDirectionParcelize::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                else
                {
                    // Unlike the String arguments, a direction present but null is accepted; a
                    // value of another type makes the cast throw ClassCastException.
                    direction = bundle.get("direction") as NavDirectionParcelize?
                }
            }
            else
            {
                direction = null
            }
            var requiredLoginText : String?
            if (bundle.containsKey("requiredLoginText"))
            {
                requiredLoginText = bundle.getString("requiredLoginText")
                if (requiredLoginText == null)
                {
                    throw IllegalArgumentException("Argument \"requiredLoginText\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                requiredLoginText = ""
            }
            // Arguments must follow the constructor's parameter order; swapping two Strings would
            // compile but assign the wrong values.
            var result =
            AuthPagerFragmentArgs(transitionName, email, orderId, senderName, processName, isStartWithRegister, deepLink, direction, requiredLoginText)
            return result
        }
    }
}
