package verification

import android.view.View
import android.widget.TextView

/**
 * Binds a "verify" link next to a contact field of the user-info screen: it shows only when the
 * field has a value, and can be tapped only while that value is unverified.
 */
object VerifyButtonBinder {
    fun bind(button: TextView, present: Boolean, unverified: Boolean) {
        button.visibility = if (present) View.VISIBLE else View.GONE
        button.isEnabled = unverified
    }
}
