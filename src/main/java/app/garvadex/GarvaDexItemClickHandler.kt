/*
 * Handles a clicked step item by looking up the step at the item's index in the settings response
 * held in the view model's error value, then publishing a header state with that step's text and
 * icon.
 */
package app.garvadex

import app.review2.StepItem
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment

class GarvaDexItemClickHandler(val fragment: GarvaDexPagerFragment) : (StepItem) -> Unit {
    override fun invoke(item: StepItem) = onItemClicked(item)

    fun onItemClicked(item: StepItem) {
        val pos = item.index
        val resource =
            (fragment.viewModel.mutableError.value as GarvaDexSettingsResponse?)?.steps
                ?.get(pos)
        // Nothing is published when no response is loaded or it has no steps.
        if (resource != null) {
            fragment
                .viewModel.mutableSource.value = HeaderState(
                resource.text,
                resource.icon,
                !resource.required
            )
        }
    }
}
