package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import navigation.NavigationAction

data class ActionGlobalCytaLiaFilterFragment(
    val filters: Array<FilterItem>?
) : NavigationAction {
    override fun getArguments() = Bundle().apply {
        // A null filters array is stored as null, so the key is always written.
        putParcelableArray("filters", filters)
    }

    override fun getActionId() = R.id.action_global_cytaLiaFilterFragment
}
