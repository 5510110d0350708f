package searchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

/**
 * The search field of the search screen's toolbar (menu_action_search); reports typing, submits and
 * closing to one [SearchQueryListener].
 */
class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SearchView(context, attrs) {

    fun setOnQueryTextListener(listener: SearchQueryListener) {
        setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = listener.onQueryTextSubmit(query)

            override fun onQueryTextChange(newText: String): Boolean {
                listener.onQueryTextChange(newText)
                return true
            }
        })
        setOnCloseListener {
            listener.onSearchClosed()
            false
        }
    }
}
