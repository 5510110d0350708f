package app.ui2

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the app's lists. The adapters (StateRestoringAdapter, StateRestoringListAdapter) hand
 * it its item, partial updates, attach/detach, and keep the state it saves while it is recycled.
 * viewType is the row kind the adapter created it for.
 */
abstract class BaseViewHolder @JvmOverloads constructor(view: View, viewType: Int = 0) :
    RecyclerView.ViewHolder(view) {

    /** Binds the whole row to item. */
    open fun bindItem(item: Any) {
    }

    /** Applies the payloads of a partial change; by default the row stays as it is. */
    open fun onPartialBind(payload: List<Any>) {
    }

    /** The layout manager of the row's nested list, whose scroll position is kept while the row is recycled. */
    open val stateLayoutManager: RecyclerView.LayoutManager?
        get() = null

    /** The name the row's kept state goes by. */
    open val stateKey: String
        get() = javaClass.name

    /** The state to keep while the row is recycled (scroll position of a nested list...). */
    open fun saveViewState(): Parcelable? = stateLayoutManager?.onSaveInstanceState()

    open fun restoreViewState(state: Parcelable) {
        stateLayoutManager?.onRestoreInstanceState(state)
    }

    open fun onViewAttached() {
    }

    open fun onViewDetached() {
    }

    /** The context of the row's view. */
    val viewContext: Context
        get() = itemView.context

    /** The same context under the name the row holders use. */
    val context: Context
        get() = itemView.context

    fun getString2(resId: Int): String = viewContext.getString(resId)

    fun getFormattedString(resId: Int, vararg args: Any?): String = viewContext.getString(resId, *args)
}
