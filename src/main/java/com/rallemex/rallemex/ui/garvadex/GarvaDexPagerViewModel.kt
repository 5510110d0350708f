package com.rallemex.rallemex.ui.garvadex

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.network.model.RootFilter
import app.garvadex.ButtonState
import app.garvadex.HeaderState
import com.rallemex.rallemex.network.usecases.common.garvadex.GetGarvaDexSettingsUseCase
import kotlinx.parcelize.Parcelize
import app.ui3.distinctUntilChanged
import livedata.DistinctLiveData
import java.io.Serializable
import java.util.ArrayList

class GarvaDexPagerViewModel(
    segmentManager: SegmentManager,
    savedStateHandle: SavedStateHandle,
    getGarvaDexSettingsUseCase: GetGarvaDexSettingsUseCase
) : DisposableViewModel() {

    val mutableSource = MutableLiveData<HeaderState>()
    val source: MutableLiveData<HeaderState> = mutableSource

    val selectedFilters = ArrayList<RootFilter>()

    val mutableSelection = MutableLiveData<ButtonState>()
    val selection: MutableLiveData<ButtonState> = mutableSelection

    val mutableResults = MutableLiveData<Event>()
    val results: DistinctLiveData<Event> = mutableResults.distinctUntilChanged()

    /** Which way the last page change went; the pager screen sets it before changing the page. */
    var isMovingForward = true

    /** The step buttons' events, sent to the step screens (only the resumed step acts on them); a button pressed twice sends twice. */
    val mutableLoading = MutableLiveData<ChildEvent>()
    val loading: MutableLiveData<ChildEvent> = mutableLoading

    val mutableError = MutableLiveData<GarvaDexSettingsResponse>()

    /** Choices of the steps that still wait to be applied; the location step lays its page out again on each. */
    val pendingData = MutableLiveData<Any?>()
    var index = -1
    var first = true

    init {
        // With no "from" argument the source falls back to Other, so the viewed event below always
        // has a source.
        val garvaDexSource = savedStateHandle.get<GarvaDexSource>("from")
            ?: GarvaDexSource.Other
        val filter = if (savedStateHandle.contains("filter")) {
            if (!Parcelable::class.java.isAssignableFrom(CachedFilter::class.java)
                && !Serializable::class.java.isAssignableFrom(CachedFilter::class.java)
            ) {
                throw UnsupportedOperationException(
                    CachedFilter::class.java.name
                        .plus(" must implement Parcelable or Serializable or must be an Enum.")
                )
            }
            savedStateHandle.get<CachedFilter>("filter")
        } else null
        // Only the cached filter list is restored. Its index is not copied into index, which stays
        // -1 here.
        filter?.selectedFilter?.let {
            selectedFilters.addAll(it)
        }

        // The loaded settings go to mutableError, which holds the settings response despite its
        // name; failures are handled by the use case.
        addDisposable(getGarvaDexSettingsUseCase.execute(Unit) { mutableError.value = it })

        // Fires once per view model instance, after any saved filters are restored.
        segmentManager.garvaDexViewed(garvaDexSource.value)
    }

    /** What the pager screen does next: go to the next or the previous step, or lay out the current one. */
    sealed class Event {
        object Next : Event()
        object Previous : Event()
        object ShowPage : Event()
    }

    /**
     * Takes a step's pending work: a filter choice updates [selectedFilters], and an update the
     * step's view model deferred runs now.
     */
    fun onSelectingItem(step: GarvaDexSettingsResponse.Step, action: Any?) {
        when (action) {
            is GarvaDexFilterAction -> action.applyTo(selectedFilters)
            is Function0<*> -> action()
        }
    }

    /** What the pager asks of the current step: go back, skip it (clearing its choice), or go on. */
    enum class ChildEvent { ReminderMonthDaySheetComponent, SelectionMapper, QuickOrderRequest }

    @Keep
    @Parcelize
    data class CachedFilter(
        val index: Int,
        val selectedFilter: List<RootFilter>
    ) : Parcelable {

        companion object {
            const val KEY = "cached_filter"
        }

    }

}
