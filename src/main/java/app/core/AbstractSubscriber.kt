package app.core

import app.callbacks.MultiplexCallback
import app.sequences.KeyedCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subclasses provide the stream for an id. subscribeTo attaches the consumer and an error callback
 * that carries that id.
 */
abstract class AbstractSubscriber {

    abstract fun createObservable(id: Any?): Observable<Any>

    fun subscribeTo(id: Any?, data: Consumer<Any>): Disposable {
        // errors are handed to a callback that keeps the requested id
        return createObservable(id).subscribe(data, MultiplexCallback(23, KeyedCallback(7, id)))
    }

}
