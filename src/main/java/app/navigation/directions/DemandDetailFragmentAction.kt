/*
 * Requests the demand detail screen with three optional strings and a seller flag.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

data class DemandDetailFragmentAction(
    val p1: String?,
    val p2: String?,
    val isSeller: Boolean,
    val p3: String?,
) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_demandDetailFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // demandId is always written as null, so the key exists in the Bundle but holds no value.
        result.putString("demandId", null)
        result.putString("p1", p1)
        result.putString("p2", p2)
        result.putString("p3", p3)
        result.putBoolean("isSeller", isSeller)
        return result
    }

    override fun hashCode(): Int {
        // the always-null demandId adds 0 between isSeller and p1
        var result = isSeller.hashCode() * 961
        // Int arithmetic wraps on overflow. Example with isSeller false and all strings null: 1237
        // × 961 = 1,188,757, and multiplying by 31 twice gives 1,142,395,477.
        result = (result + (p1?.hashCode() ?: 0)) * 31
        result = (result + (p2?.hashCode() ?: 0)) * 31
        return result + (p3?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionGlobalDemandDetailFragment(isSeller=$isSeller, demandId=null, p1=$p1, p2=$p2, p3=$p3)"
}
