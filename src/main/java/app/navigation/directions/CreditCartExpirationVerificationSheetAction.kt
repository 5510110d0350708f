/*
 * Navigation request for the credit-card expiration verification sheet, carrying one description
 * string.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

data class CreditCartExpirationVerificationSheetAction(val desc: String) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_creditCartExpirationVerificationSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // desc is non-null, so the Bundle always holds a string under "desc".
        result.putString("desc", desc)
        return result
    }

    override fun toString(): String =
        "ActionGlobalCreditCartExpirationVerificationSheet(desc=$desc)"
}
