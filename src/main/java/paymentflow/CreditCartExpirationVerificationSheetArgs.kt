package paymentflow

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The expiration sheet's argument: the [description] it shows above the pickers, passed as
 * "desc" by CreditCartExpirationVerificationSheetAction.
 */
data class CreditCartExpirationVerificationSheetArgs(val description: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCartExpirationVerificationSheetArgs =
            CreditCartExpirationVerificationSheetArgs(bundle.getString("desc").orEmpty())
    }
}
