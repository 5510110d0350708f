/*
 * Holds the nullable update argument of the date picker screen and converts it to and from a
 * Bundle under the key "update". toBundle stores it as Parcelable or Serializable, whichever
 * DatePickerUpdateParams implements. fromBundle reads it back and throws
 * UnsupportedOperationException if the type implements neither.
 */
package app.datepicker

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.datepicker.params.DatePickerUpdateParams
import java.io.Serializable
import androidx.navigation.NavArgs

class DatePickerFragmentArgs(val update: DatePickerUpdateParams?) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; if it
        // implements neither, the key is not written at all.
        if (Parcelable::class.java.isAssignableFrom(DatePickerUpdateParams::class.java)) {
            bundle.putParcelable("update", update as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DatePickerUpdateParams::class.java)) {
            bundle.putSerializable("update", update as Serializable?)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is DatePickerFragmentArgs) {
            if (update == other.update)
                return true
            return false
        } else false
    }

    override fun hashCode(): Int {
        var i = 0
        if (update != null) {
            i = update.hashCode()
        }
        return i
    }

    override fun toString(): String {
        return "DatePickerFragmentArgs(update=$update)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerFragmentArgs {
            var params: DatePickerUpdateParams? = null
            // Setting the class loader before reading lets the Bundle load DatePickerUpdateParams
            // with this module's classes.
            bundle.classLoader = DatePickerFragmentArgs::class.java.classLoader
            // A missing key gives args whose update is null, the same as a stored null.
            if (bundle.containsKey("update")) {
                params = if (Parcelable::class.java.isAssignableFrom(DatePickerUpdateParams::class.java) || Serializable::class.java.isAssignableFrom(
                        DatePickerUpdateParams::class.java
                    )
                ) {
                    bundle["update"] as DatePickerUpdateParams?
                } else {
                    throw UnsupportedOperationException(DatePickerUpdateParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return DatePickerFragmentArgs(params)
        }
    }
}
