/*
 * Carries an optional array of filter items to the global filter action under the key "filters".
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import app.navigation.BasketItem

data class ActionGlobalCytaLiaFilterFragment(
    val filters: Array<FilterItem>?
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // A null array becomes a null entry, so the receiver has to handle a present key with no
        // value.
        putParcelableArray("filters", filters)
    }

    override val actionId: Int get() = R.id.action_global_cytaLiaFilterFragment
}
