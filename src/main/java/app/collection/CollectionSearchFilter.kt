/*
 * Serves three roles chosen by kind: 0 starts a fetch and search and returns Unit, 1 returns true
 * while the view model state is not RESUMED, and any other value decides whether a query string
 * may be searched.
 */
package app.collection

import androidx.lifecycle.Lifecycle
import com.rallemex.rallemex.ui.collection.CollectionViewModel

class CollectionSearchFilter(
    val viewModel: CollectionViewModel,
    val kind: Int,
) : Function1<Any, Any?> {

    override fun invoke(input: Any): Any? = when (kind) {

        0 -> {
            viewModel.fetchAndSearchCollection()
            Unit
        }

        1 -> {
            viewModel.state != Lifecycle.State.RESUMED
        }

        else -> {
            val q = input as String
            // The minimum falls back to 2 when no settings are present; with that default, "a"
            // passes only if the current list is already a search result.
            val requiredCount = viewModel.appBehaviour
                .getCollectionSettings()
                .reference.get()
                ?.getCollectionSearchMinRequiredCharactersCount()
                ?: 2

            q.length >= requiredCount ||
                    viewModel.collections.d()?.collection?.isSearchResult == true
        }
    }
}
