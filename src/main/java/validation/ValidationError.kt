/*
 * Pairs a failing view with the message to show for it.
 */
package validation

import android.view.View

data class ValidationError(
    val view: View,
    val message: String
)
