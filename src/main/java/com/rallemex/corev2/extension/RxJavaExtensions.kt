package com.rallemex.corev2.extension

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import reactive.TenSourceCombiner
import app.ui3.ZipTenFunction
import reactive.setThreadingValue
import task.CallbackExecutors
import task.PendingTask
import app.base2.DisposableViewModel

fun <T> PendingTask<T>.toObservable(): Observable<T> {
    // Values are delivered on CallbackExecutors.main; failures use the listener's default
    // executor.
    return Observable.create { emitter ->
        addSuccessListener(CallbackExecutors.main) { value ->
            Log.d("Task", "toObservable: $value")
            emitter.onNext(value)
        }
        addFailureListener { exception ->
            Log.d("Task", "toObservable:", exception)
            emitter.onError(exception)
        }
    }
}

fun <T> PendingTask<T>.toSingle(): Single<T> {
    return Single.create { emitter ->
        addSuccessListener(CallbackExecutors.main) { value ->
            emitter.onSuccess(value)
        }
        addFailureListener { exception ->
            emitter.onError(exception)
        }
    }
}

/**
 * Subscribes to this observable on [subscribeScheduler], publishes every item into a
 * LiveData on [observeScheduler] and hands the subscription over to [viewModel].
 */
fun <T> Observable<T>.asLivedata(
    viewModel: DisposableViewModel,
    subscribeScheduler: Scheduler = Schedulers.single(),
    observeScheduler: Scheduler = AndroidSchedulers.mainThread(),
): LiveData<T> {
    val liveData = MutableLiveData<T>()
    val observable = this.subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
    // The view model holds the subscription, so the work keeps running until the view model
    // disposes it.
    viewModel.addDisposable(observable.subscribe(liveData::setThreadingValue))

    return liveData
}

fun <T> justObservable(item: T): Observable<T> = Observable.just(item)

fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> combineLatest(
    source1: ObservableSource<out T1>,
    source2: ObservableSource<out T2>,
    source3: ObservableSource<out T3>,
    source4: ObservableSource<out T4>,
    source5: ObservableSource<out T5>,
    source6: ObservableSource<out T6>,
    source7: ObservableSource<out T7>,
    source8: ObservableSource<out T8>,
    source9: ObservableSource<out T9>,
    source10: ObservableSource<out T10>,
    combiner: TenSourceCombiner<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>,
): Observable<R> {
    // Nothing is emitted until all ten sources have emitted at least once. Flowable.bufferSize()
    // is RxJava's default buffer size.
    val observable = Observable.combineLatest(
        ZipTenFunction(combiner),
        Flowable.bufferSize(),
        source1, source2, source3, source4, source5, source6, source7, source8, source9, source10,
    )
    return observable
}

/**
 * Emits [func2] applied to each pair of consecutive items, starting with the pair
 * made of [initialValue] and the first item.
 */
fun <T, R> Observable<T>.pairwise(
    initialValue: T,
    func2: (T, T) -> R,
): Observable<R> {
    return this
        .startWith(initialValue)
        .buffer(2, 1)
        .filter { it.size >= 2 }
        .map { func2(it[0], it[1]) }
}

// Emits [func2] applied to each pair of consecutive items, starting with the pair made of null
// and the first item. Each item rides in a one-item list, since startWith rejects a bare null.
@Suppress("UNCHECKED_CAST")
fun <T, R> Observable<T>.pairwise(
    func2: (T, T) -> R,
): Observable<R> {
    return this
        .map { listOf(it) }
        .pairwise(listOf(null as T)) { previous, current -> func2(previous[0], current[0]) }
}
