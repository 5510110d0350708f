package adapter

import android.content.Context
import app.ui2.BindingViewHolder

/**
 * This is a holder around a blank View; binding any item does nothing.
 */
class ContextAdapter(context: Context) : BindingViewHolder(RootViewProvider(context)) {
    override fun bindItem(data: Any) {
        // Nothing to bind; the root is an empty view.
    }
}
