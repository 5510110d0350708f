/*
 * Navigation request for the full text sheet, passing one TextSheetArgs under the key "data".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import java.io.Serializable

data class FullTextSheetAction(val data: TextSheetArgs) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_fullTextSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // The Parcelable test is made on the declared class on every read. When it passes, the
        // Serializable path is skipped. A class with neither interface makes arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
            result.putParcelable("data", data)
            return result
        }
        if (!Serializable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
            throw UnsupportedOperationException(
                TextSheetArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putSerializable("data", data as Serializable)
        return result
    }

    override fun toString(): String = "ActionGlobalFullTextSheet(data=$data)"
}
