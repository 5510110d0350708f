package event

import androidx.lifecycle.LiveData

/** The one-off events a screen observes, as livedata.asEventStream hands them out. */
typealias EventStream = LiveData<Any>
