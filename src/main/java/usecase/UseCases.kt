package usecase

import app.core.AbstractSubscriber

/*
 * The names the use cases give their base class. All are the one base of the use cases,
 * AbstractSubscriber<Request, Result>: a subclass builds the stream for a request, callers run it
 * with execute or subscribeTo.
 */
typealias ObservableUseCase<P, R> = AbstractSubscriber<P, R>

typealias BaseUseCase<P, R> = AbstractSubscriber<P, R>

typealias RxUseCase<P, R> = AbstractSubscriber<P, R>

typealias AbstractUseCase<P, R> = AbstractSubscriber<P, R>

typealias UseCase<P, R> = AbstractSubscriber<P, R>

typealias UseCaseWithParams<P, R> = AbstractSubscriber<P, R>

typealias GetSingleUseCase<P, R> = AbstractSubscriber<P, R>

typealias BaseUseCaseAdapter<P, R> = AbstractSubscriber<P, R>
