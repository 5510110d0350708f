package app.rx2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * combineLatest over more sources than RxJava's typed overloads take: the combiner receives the
 * latest value of each source, in source order.
 */
object RxCombine {
    @JvmStatic
    fun <R : Any> combineLatest(
        source1: ObservableSource<*>,
        source2: ObservableSource<*>,
        source3: ObservableSource<*>,
        source4: ObservableSource<*>,
        source5: ObservableSource<*>,
        source6: ObservableSource<*>,
        source7: ObservableSource<*>,
        source8: ObservableSource<*>,
        source9: ObservableSource<*>,
        source10: ObservableSource<*>,
        combiner: Function<Array<Any>, R>,
    ): Observable<R> {
        @Suppress("UNCHECKED_CAST")
        val sources = arrayOf(
            source1, source2, source3, source4, source5, source6, source7, source8, source9, source10
        ) as Array<ObservableSource<Any>>
        // Nothing is emitted until every source has emitted once.
        return Observable.combineLatest(sources, combiner)
    }
}
