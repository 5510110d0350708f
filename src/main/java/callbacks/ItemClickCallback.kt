package callbacks

/** A list row's click: receives the clicked item of type T and returns R. */
typealias ItemClickCallback<T, R> = (T) -> R
