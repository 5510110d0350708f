/*
 * Sends a Credit and an info text to the credit detail screen. The arguments getter writes
 * infoText first, so it is present on both return paths. It then stores credit as a Parcelable or,
 * failing that, as a Serializable.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Credit
import java.io.Serializable

data class CreditDetailFragmentAction(val credit: Credit, val infoText: String) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_creditDetailFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("infoText", infoText)
        if (Parcelable::class.java.isAssignableFrom(Credit::class.java)) {
            result.putParcelable("credit", credit)
            return result
        }
        if (!Serializable::class.java.isAssignableFrom(Credit::class.java)) {
            throw UnsupportedOperationException(
                Credit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putSerializable("credit", credit as Serializable)
        return result
    }

    /**
     * Replaces the data-class hash with a fixed order: infoText first, then credit. Equal
     * instances still share a hash because the generated equals compares the same two fields.
     */
    override fun hashCode(): Int {
        return infoText.hashCode() * 31 + credit.hashCode()
    }

    override fun toString(): String =
        "ActionGlobalCreditDetailFragment(infoText=$infoText, credit=$credit)"
}
