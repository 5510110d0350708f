/*
 * Drives one page of a multi-step gift finder: it holds the page's view state and turns user
 * events into state changes, analytics calls and pager navigation. The page index comes from saved
 * state and indexes into steps, so steps must be filled before step is read. Updates meant to run
 * when the pager consumes them are queued as lambdas on pendingActions, while immediate signals go
 * out on events. Advancing first validates required steps, then tracks the selection unless asked
 * to skip, and finally either moves to the next page or, on the last page, queues the final
 * result.
 */
package com.rallemex.rallemex.ui.garvadex

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.network.usecases.common.garvadex.GarvaDexFilterWithRegionUseCase
import com.rallemex.data.local.LocalKeys
import app.base2.DisposableViewModel
import app.garvadex.CategoryPickerState
import garvadex.CityPicked
import app.garvadex.GarvaDexEvent
import garvadex.LocationConfirmed
import garvadex.LocationPicked
import app.garvadex.LocationState
import garvadex.NextClicked
import garvadex.NoResult
import app.garvadex.PickerState
import garvadex.PreviousClicked
import app.garvadex.EmptyCheckable
import app.garvadex.Toast2
import com.rallemex.corev2.extension.safeCatching
import livedata.asEventStream
import livedata.sendEvent
import unnamed.LocalRepository
import app.model6.ResourcesViewModel
import app.garvadex.SetResult

class GarvaDexViewModel(
    localRepo: LocalRepository,
    savedStateHandle: SavedStateHandle,
    private val resources: Resources,
    val filterWithRegionUseCase: GarvaDexFilterWithRegionUseCase,
    private val segmentManager: SegmentManager
) : DisposableViewModel() {

    var flag: Boolean? = null

    val viewState: MutableLiveData<EmptyCheckable> = MutableLiveData()
    val state: LiveData<EmptyCheckable> = viewState

    val events: MutableLiveData<Any> = MutableLiveData()
    val eventsFlow = events.asEventStream()

    /**
     * The double-bang throws if the argument is missing. Reading it as Number accepts any stored
     * numeric type.
     */
    val stepPosition = savedStateHandle.get<Number>("GarvaDexFragment.ARG_POSITION")!!.toInt()
    var steps: List<GarvaDexSettingsResponse.Step> = emptyList()

    /**
     * Falls back to an empty value if the repository throws, returns another type, or has no
     * whereToSendValue. The result serves as the default search text of a location state.
     */
    private val csResourceValue: String = runCatching {
        localRepo.get(ResourcesViewModel::class, LocalKeys.CS_RESOURCES) as? ResourcesViewModel
    }.getOrNull()?.whereToSendValue ?: ""
    /** Work for the pager: deferred updates of this step and the filter choices made on it. */
    val pendingActions: MutableLiveData<Any?> = MutableLiveData()
    val pendingActionsFlow = pendingActions.asEventStream()

    /** Drops the choice still waiting for the pager. */
    fun clearPendingActions() {
        pendingActions.value = null
    }

    /** Hands the last pending choice to the pager again, e.g. when the step shows again. */
    fun resendPendingActions() {
        // Assigning the same value again notifies observers once more, without changing the value.
        pendingActions.value?.let { pendingActions.value = it }
    }

    /**
     * A null list counts as nothing selected.
     */
    private fun List<FilterItem>?.anySelected() = this?.any { it.selected } ?: false

    fun onAction(event: GarvaDexEvent) {
        when (event) {
            is LocationPicked -> {
                val cityModel = event.city
                if (step.getStepType() == GarvaDexSettingsResponse.StepType.Location) {
                    // When no LocationState exists yet, a new one starts with csResourceValue as
                    // its text and nothing selected.
                    val state = (viewState.value as? LocationState) ?: LocationState(csResourceValue, false, null)
                    val districtName = cityModel?.districtName ?: ""
                    pendingActions.sendEvent {
                        // For example, a null city gives empty search text and isSelected false,
                        // which fails validation if the step is required.
                        viewState.value = state.copy(searchText = districtName, isSelected = districtName.isNotEmpty())
                        postLocationState()
                    }
                }
            }

            is CityPicked -> {
                val cityModel = event.city
                // A CityPicked event is ignored unless the page already shows a LocationState.
                val state = (viewState.value as? LocationState) ?: return
                // A null or empty district name puts csResourceValue back as the text and clears
                // the selection.
                viewState.value = state.copy(
                    searchText = cityModel?.districtName.takeUnless { it.isNullOrEmpty() } ?: csResourceValue,
                    isSelected = cityModel?.districtName.isNullOrEmpty().not(),
                )
                postLocationState()
            }

            is LocationConfirmed -> {
                safeCatching<Any> {
                    check(viewState.value is LocationState) { "State must be LocationState" }
                }
                events.value = SetResult(filterAppliedToRoot = false, dismiss = false)
            }

            is PreviousClicked -> {
                events.value = ChangePage(PreviousPage)
            }

            is NextClicked -> advance(skipTracking = false)

            is NoResult -> advance(skipTracking = true)
        }
    }

    fun postLocationState() {
        pendingActions.sendEvent {
            // Reassigning the current value re-notifies observers so the location state is
            // redrawn.
            viewState.value = viewState.value
        }
    }

    /**
     * Throws if steps has no entry at stepPosition, for example while steps is still empty.
     */
    val step: GarvaDexSettingsResponse.Step get() = steps.get(stepPosition)

    private fun advance(skipTracking: Boolean) {
        val currentState = viewState.value
        // A null state or a step that is not required always passes validation.
        val isValid = if (currentState != null && step.required) {
            when (currentState) {
                is LocationState -> currentState.isSelected
                is PickerState -> currentState.choose?.values.anySelected()
                // A category step without filter data counts as valid
                is CategoryPickerState -> currentState.category?.let { it.possibleCategories.anySelected() } ?: true
                else -> true
            }
        } else {
            true
        }
        // When validation fails, the user sees a toast and nothing is tracked or navigated.
        if (!isValid) {
            val message = resources.getString(R.string.gift_finder_valid_error)
            events.value = Toast2(message)
            return
        }

        if (!skipTracking) {
            // Reads the state again because only its type matters for tracking, which validation
            // has already done.
            when (val state = viewState.value) {
                is CategoryPickerState -> {
                    val selectedIds = state.category?.possibleCategories?.filter { it.selected }?.map { it.id }.orEmpty()
                    segmentManager.garvaDexCategory1Selected(selectedIds)
                }

                is LocationState -> {
                    segmentManager.garvaDexLocationSelected(state.checkBox?.isSelected)
                }

                is PickerState -> {
                    val selectedIds = state.choose?.values?.filter { it.selected }?.map { it.id }.orEmpty()
                    // Only the first selected id is reported, even when several are selected.
                    val selected = selectedIds.firstOrNull()
                    // Step ids of the recipient and occasion steps
                    if (step.detailId == "2000253") {
                        segmentManager.garvaDexRecipientSelected(selected)
                    } else if (step.detailId == "2000254") {
                        segmentManager.garvaDexOccasionSelected(selected)
                    }
                }

                null -> Unit
            }
        }

        // For example, with three steps, position 2 is the last page, so it queues the result
        // instead of changing page.
        val isLastStep = stepPosition == (steps.size - 1)
        if (isLastStep) {
            // The final result is deferred through pendingActions, unlike the page change, which
            // is sent at once.
            pendingActions.sendEvent {
                events.value = SetResult(filterAppliedToRoot = true, dismiss = true)
            }
        } else {
            events.value = ChangePage(NextPage)
        }
    }
}

/** Moves the gift-finder pager one page: [event] is the pager's next or previous event. */
data class ChangePage(val event: GarvaDexPagerViewModel.Event) : app.garvadex.NavigationEvent

/**
 * A shorthand for the pager's next event, used when building ChangePage; PreviousPage below does
 * the same for the previous event.
 */
val NextPage: GarvaDexPagerViewModel.Event get() = GarvaDexPagerViewModel.Event.Next

val PreviousPage: GarvaDexPagerViewModel.Event get() = GarvaDexPagerViewModel.Event.Previous
