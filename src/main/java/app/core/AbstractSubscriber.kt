package app.core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import reporting.ErrorReporter

/**
 * Base of the use cases: a subclass builds the stream for a request by overriding one of
 * execute, buildObservable, buildUseCaseObservable, executeRequest or createObservable (each
 * falls through to the next, and createObservable back to execute, so a subclass must override
 * one). subscribeTo and the two-argument execute attach a consumer and an error callback.
 */
abstract class AbstractSubscriber<P, R> {

    open fun execute(request: P): Observable<out R> = buildObservable(request)

    open fun buildObservable(request: P): Observable<out R> = buildUseCaseObservable(request)

    open fun buildUseCaseObservable(request: P): Observable<out R> = executeRequest(request)

    open fun executeRequest(request: P): Observable<out R> = createObservable(request)

    open fun createObservable(id: P): Observable<out R> = create(id)

    open fun create(params: P): Observable<out R> = block(params)

    open fun block(params: P): Observable<out R> = fetchContract(params)

    open fun fetchContract(request: P): Observable<out R> = execute(request)

    fun subscribeTo(id: P, data: Consumer<in R>): Disposable {
        // errors are handed to the error reporter, so a failed request does not crash the app
        return createObservable(id).subscribe(data, Consumer<Throwable> { ErrorReporter.getInstance().record(it) })
    }

    fun execute(request: P, data: Consumer<in R>): Disposable = subscribeTo(request, data)

}
