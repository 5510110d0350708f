package events

/** A single-event stream (see corev2's toSingleEvent): observed like any LiveData. */
typealias LiveEvent<T> = androidx.lifecycle.LiveData<T>
