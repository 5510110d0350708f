/*
 * Builds the navigation request for the contract sheet from one ContractArg, stored under the key
 * "data".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.contract.ContractArg
import java.io.Serializable

data class ContractSheetAction(val data: ContractArg) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_contractSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is preferred and Serializable is the fallback. A class that is neither makes
        // the getter throw rather than return a Bundle missing "data".
        if (Parcelable::class.java.isAssignableFrom(ContractArg::class.java)) {
            result.putParcelable("data", data)
            return result
        }
        if (!Serializable::class.java.isAssignableFrom(ContractArg::class.java)) {
            throw UnsupportedOperationException(
                ContractArg::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putSerializable("data", data as Serializable)
        return result
    }

    override fun toString(): String = "ActionGlobalContractSheet(data=$data)"
}
