package app.checkout.payment

import app.garvadex.CategoryPickerState
import app.garvadex.LocationState
import app.garvadex.PickerState
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.common.garvadex.GarvaDexFilterWithRegionUseCase
import com.rallemex.rallemex.ui.garvadex.GarvaDexViewModel
import io.reactivex.functions.Consumer

/**
 * One result consumer for several call sites: kind picks the branch and says what target is.
 * Kind 18: the gift finder's filter answer for the selected region; target is the step's
 * GarvaDexViewModel, whose state becomes the filter the step shows.
 */
class DispatchAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            18 -> {
                val gift = target as GarvaDexViewModel
                val filters = (result as GarvaDexFilterWithRegionUseCase.Result).result.list.orEmpty()
                val step = gift.step
                gift.viewState.value = when (step.getStepType()) {
                    GarvaDexSettingsResponse.StepType.Picker -> {
                        // The step's detailId names the choose filter it shows.
                        val choose = filters.filterIsInstance<RootFilter.ChooseFilter>()
                            .firstOrNull { it.id?.toString() == step.detailId }
                        PickerState(choose, choose?.values.isNullOrEmpty())
                    }
                    GarvaDexSettingsResponse.StepType.CategoryPicker -> {
                        val category = filters.filterIsInstance<RootFilter.CategoryFilter>().firstOrNull()
                        val checkBox = filters.filterIsInstance<RootFilter.CheckBoxFilter>()
                            .firstOrNull { it.itemId == step.personalizedDetailId }
                        CategoryPickerState(category, checkBox, step.personalizedText.orEmpty(), category?.possibleCategories.isNullOrEmpty())
                    }
                    GarvaDexSettingsResponse.StepType.Location -> {
                        val checkBox = filters.filterIsInstance<RootFilter.CheckBoxFilter>()
                            .firstOrNull { it.itemId == step.sameDayDetailId }
                        // The picked place stays; only the same-day box comes from the answer.
                        (gift.viewState.value as? LocationState)?.copy(checkBox = checkBox)
                            ?: LocationState("", false, checkBox)
                    }
                }
            }
        }
    }
}
