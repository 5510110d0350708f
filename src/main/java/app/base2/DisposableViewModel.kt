package app.base2

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional

open class DisposableViewModel : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    // Subject seeded with an Optional wrapping the given value
    open fun <T> behaviorDefaultOpt(value: T? = null): BehaviorSubject<Optional<T>> {
        // A null value yields an empty Optional instead of throwing.
        @Suppress("UNCHECKED_CAST")
        return BehaviorSubject.createDefault(Optional.ofNullable(value) as Optional<T>)
    }

    // Releases every tracked subscription
    public final override fun onCleared() {
        disposables.clear()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Registers the receiver and returns it unchanged, so tracking can be chained straight onto a
     * subscribe call.
     */
    fun Disposable.trackDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Same as the extension above, for callers that pass the subscription as an argument.
     */
    @JvmName("trackDisposableOf")
    fun trackDisposable(disposable: Disposable): Disposable = disposable.trackDisposable()

    fun <T> createBlank(): BehaviorSubject<T> = BehaviorSubject.create()

    fun <T : Any> ofValue(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)

    fun <T> createBlankOptional(): BehaviorSubject<Optional<T>> = BehaviorSubject.create()
}
