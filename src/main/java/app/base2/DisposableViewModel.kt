package app.base2

import androidx.lifecycle.BM
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mw.B
import java.util.Optional

open class DisposableViewModel : BM() {
    @JvmField
    val disposables = CompositeDisposable()

    // Subject seeded with an Optional wrapping the given value
    open fun <T> behaviorDefaultOpt(value: T? = null): B<Optional<T>> {
        // A null value yields an empty Optional instead of throwing.
        return B.ai(Optional.ofNullable(value))
    }

    // Releases every tracked subscription
    public final override fun f() {
        disposables.b()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.d(disposable)
    }

    /**
     * Registers the receiver and returns it unchanged, so tracking can be chained straight onto a
     * subscribe call.
     */
    fun Disposable.trackDisposable(): Disposable {
        disposables.d(this)
        return this
    }

    fun <T> createBlank(): B<T> = B()

    fun <T : Any> ofValue(value: T): B<T> = B.ai(value)

    fun <T> createBlankOptional(): B<Optional<T>> = B()
}
