package livedata

import androidx.lifecycle.LiveData

/** A LiveData that passes a value on only when it differs from the last (what distinctUntilChanged() returns). */
typealias DistinctLiveData<T> = LiveData<T>
