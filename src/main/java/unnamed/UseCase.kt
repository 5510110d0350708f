package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * One request to the backend: execute builds the stream for a request; the second form
 * subscribes to it and hands each result to onResult, returning the subscription for the caller
 * to track.
 */
abstract class UseCase<Request, Result> {

    abstract fun execute(request: Request): Observable<Result>

    fun execute(request: Request, onResult: Consumer<in Result>): Disposable =
        execute(request).subscribe(onResult)
}
