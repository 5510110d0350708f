/*
 * A ViewModel base that gathers Rx subscriptions in one CompositeDisposable and disposes them all
 * when the ViewModel is cleared. Subscriptions from addDisposable, the attach extension and
 * attach(disposable) all go into that same container. The remaining helpers create
 * BehaviorSubjects, empty or holding a start value.
 */
package com.rallemex.corev2.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional

open class CSViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Disposing here ends every collected subscription before the ViewModel is torn down.
     */
    public override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the same Disposable, so attaching can be chained right after subscribe.
     */
    fun Disposable.attach(): Disposable {
        compositeDisposable.add(this)
        return this
    }

    @JvmName("attachDisposable")
    fun attach(disposable: Disposable): Disposable = disposable.attach()


    fun <T : Any> behaviorOpt(): BehaviorSubject<T> {
        return BehaviorSubject.create<T>()
    }

    fun <T : Any> behaviorDefault(value: T): BehaviorSubject<T> {
        return BehaviorSubject.createDefault(value)
    }

    fun <T : Any> behavior(): BehaviorSubject<T> {
        return BehaviorSubject.create<T>()
    }

    /**
     * A null value becomes an empty Optional, so subscribers still get an initial item.
     */
    fun <T : Any> behaviorDefaultOpt(value: T? = null): BehaviorSubject<Optional<T>> {
        return BehaviorSubject.createDefault(Optional.ofNullable(value))
    }
}
