/*
 * Reads the required subject navigation argument from a Bundle. It throws when the key is absent,
 * when the stored value is null, or when Subject is neither Parcelable nor Serializable.
 */
package app.contact

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.Subject
import java.io.Serializable
import androidx.navigation.NavArgs

data class SupportDetailFragmentArgs(
    val subject: Subject
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportDetailFragmentArgs {
            val subject: Subject?
            bundle.classLoader = SupportDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("subject")) {
                throw IllegalArgumentException("Required argument \"subject\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(Subject::class.java) || Serializable::class.java.isAssignableFrom(Subject::class.java)) {
                subject = bundle["subject"] as Subject?
                if (subject == null) {
                    // Null is rejected because the subject property is non-null.
                    throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.")
                }
                return SupportDetailFragmentArgs(subject)
            } else {
                throw UnsupportedOperationException(Subject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
