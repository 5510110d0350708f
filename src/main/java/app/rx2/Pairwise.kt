package app.rx2

import io.reactivex.Observable

/**
 * Emits [func2] applied to each pair of consecutive items, starting with the pair made of
 * [initialValue] and the first item.
 */
fun <T, R> Observable<T>.pairwise(initialValue: T, func2: (T, T) -> R): Observable<R> =
    this.startWith(initialValue)
        .buffer(2, 1)
        .filter { it.size >= 2 }
        .map { func2(it[0], it[1]) }
