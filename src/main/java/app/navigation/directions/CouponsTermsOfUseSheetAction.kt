/*
 * Opens the coupons terms-of-use sheet with an array of strings as its only argument.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

data class CouponsTermsOfUseSheetAction(val content: Array<String>) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_couponsTermsOfUseSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putStringArray("content", content)
        return result
    }

    /**
     * contentToString prints the elements. Plain interpolation would print only the array's type
     * and hash.
     */
    override fun toString(): String =
        "ActionGlobalCouponsTermsOfUseSheet(content=${content.contentToString()})"
}
