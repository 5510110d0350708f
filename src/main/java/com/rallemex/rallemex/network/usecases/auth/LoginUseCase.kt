/*
 * Logs a user in by email and password, Facebook or Google, then either hands back the raw login
 * response when email verification is required or runs the post-login sync and returns its result.
 * execute picks the provider use case and wraps only that login call in a retry policy. The
 * retries share a counter created per call. It then resolves the response through resolveLogin on
 * the io scheduler and switches to the main thread. Finally it reports errors to the ApiHandler
 * and toggles the MAIN loading state around the whole chain.
 */
package com.rallemex.rallemex.network.usecases.auth

import java.util.concurrent.TimeUnit

import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.isGoogleLogin
import com.rallemex.rallemex.network.model.toFacebookLoginRequest
import com.rallemex.rallemex.network.model.toGoogleLoginRequest
import com.rallemex.rallemex.network.model.toLoginRequest
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import com.rallemex.rallemex.network.model.LoginResponse
import app.apihandler.RetryUtils
import usecase.ObservableUseCase

/**
 * The ApiHandler supplies the debounced retry stream, error reporting and loading-state signals;
 * the four use cases do the actual network work.
 */
class LoginUseCase(

    private val apiHandler: ApiHandler,
    private val emailAndPasswordLoginUseCase: EmailAndPasswordLoginUseCase,
    private val facebookLoginUseCase: FacebookLoginUseCase,
    private val googleLoginUseCase: GoogleLoginUseCase,
    private val syncUserBasedInformationUseCase: PostLoginUseCase

) : ObservableUseCase<LoginType, LoginUseCase.Result>() {

    /**
     * The verification branch sets only loginResponse, and the sync branch sets only result, so
     * callers can tell the two outcomes apart by which field is non-null.
     */
    data class Result(
        val result: PostLoginUseCase.Result?,
        val loginResponse: LoginResponse?
    )

    override fun execute(request: LoginType): Observable<Result> {

        /**
         * The LoginType subtype picks the provider use case, and the matching extension converts
         * the login type into that provider's request.
         */
        val loginObservable = when (request) {
            is LoginType.EmailAndPassword -> emailAndPasswordLoginUseCase.execute(request.toLoginRequest())
            is LoginType.Facebook -> facebookLoginUseCase.execute(request.toFacebookLoginRequest())
            is LoginType.Google -> googleLoginUseCase.execute(request.toGoogleLoginRequest())
        }

        /**
         * The counter is created once per execute call and is mutated by every retry decision, so
         * attempts add up across resubscriptions while separate logins each start at zero.
         */
        val retryCount = Ref.IntRef()

        /**
         * Because the retry is composed before flatMap, a failed sync never re-runs the login;
         * callbacks placed after observeOn, including error reporting and the hide-loading
         * callbacks, run on the main thread.
         */
        return loginObservable

            .compose(RetryTransformer(retryCount, true, apiHandler))

            .subscribeOn(Schedulers.io())

            .flatMap { ResolveLoginHandler(this, request).invoke(it) }

            .observeOn(AndroidSchedulers.mainThread())

            .doOnError { apiHandler.handleError(it) }

            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * A function object so flatMap can pass each LoginResponse to resolveLogin together with the
     * use case and the original login type.
     */
    private class ResolveLoginHandler(
        private val useCase: LoginUseCase,
        private val loginType: LoginType
    ) : (LoginResponse) -> Observable<Result> {

        override fun invoke(response: LoginResponse): Observable<Result> {
            return resolveLogin(useCase, loginType, response)
        }
    }

    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<LoginResponse, LoginResponse> {

        override fun apply(upstream: Observable<LoginResponse>): ObservableSource<LoginResponse> {
            // retryWhen resubscribes to the login each time the handler's stream emits an item,
            // and fails the chain with whatever error that stream emits.
            return upstream.retryWhen(
                RetryHandler(retryCount, shouldRetry, apiHandler)
            )
        }
    }

    private class RetryHandler(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : (Observable<Throwable>) -> ObservableSource<*> {

        override fun invoke(throwableObservable: Observable<Throwable>): ObservableSource<*> {
            return retryFlow(throwableObservable)
        }

        private fun retryFlow(errors: Observable<Throwable>): ObservableSource<*> {
            // flatMap sends each login error to NetworkErrorRetryFunction, whose timer tick
            // triggers a resubscription and whose error ends retrying.
            return errors.flatMap(
                NetworkErrorRetryFunction(retryCount, shouldRetry, apiHandler)
            )
        }
    }

    // Retries retryable errors up to five attempts; after that the counter is reset and
    // the handler's retry stream decides, falling back to the original error.
    private class NetworkErrorRetryFunction(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : (Throwable) -> ObservableSource<out Any> {

        override fun invoke(throwable: Throwable): ObservableSource<out Any> {
            return retryDelay(throwable)
        }

        private fun retryDelay(throwable: Throwable): ObservableSource<out Any> {

            val isRetryable = RetryUtils.isRetryableError(throwable)
            if (isRetryable) {
                // The counter is incremented before the check: with shouldRetry true, the first
                // four retryable errors raise it to 1 to 4 and each waits 2500 ms, while the fifth
                // raises it to 5 and takes the fallback branch.
                retryCount.element++
                if (retryCount.element < 5 && shouldRetry) {
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                } else {
                    // Resetting here means that if the debounced retry stream resubscribes, the
                    // next failures again get four timed retries.
                    retryCount.element = 0
                    // If getDebouncedRetry throws, the original throwable is emitted as a Flowable
                    // error instead; either publisher is adapted to an Observable for retryWhen.
                    return runCatching {
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(
                        Flowable.error(throwable)
                    ).let { ObservableFromPublisher(it) }
                }
            } else {
                // A non-retryable error passes straight through, so the login fails without any
                // resubscription and the counter stays unchanged.
                return Observable.error(throwable)
            }
        }
    }

    // Shows the loading state on subscribe and hides it once an item, error or termination arrives.
    private class LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {

        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {

            // The dispose callback of doOnLifecycle is empty, and hiding on dispose is handled by
            // doOnDispose below; a successful login calls emitLoadingFinished once for its item
            // and again on completion.
            return upstream

                .doOnLifecycle(
                    ShowLoadingOnSubscribe(apiHandler, type),
                    Action {}
                )

                .doOnNext(
                    HideLoadingOnNext(apiHandler, type)
                )

                .doOnError(
                    HideLoadingOnError(apiHandler, type)
                )

                .doOnTerminate(
                    HideLoadingOnTerminate(apiHandler, type)
                )

                .doOnDispose(
                    HideLoadingOnTerminate(apiHandler, type)
                )
        }

        private class ShowLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {

            override fun accept(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Any> {

            override fun accept(result: Any) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Throwable> {

            override fun accept(error: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnTerminate(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {

            /**
             * Used for both termination and disposal, so the loading state is also cleared when a
             * subscriber disposes before any result arrives.
             */
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    companion object {
        /**
         * Wraps a sync result with no login response, marking the login as fully completed.
         */
        internal fun toSyncResult(syncResult: PostLoginUseCase.Result): Result {
            return Result(
                result = syncResult,
                loginResponse = null
            )
        }

        fun resolveLogin(
            useCase: LoginUseCase,
            loginType: LoginType,
            response: LoginResponse
        ): Observable<Result> {

            // The comparison with true treats a null flag as no verification needed; when the flag
            // is set, the sync is skipped and the response is returned as is.
            if (response.emailVerificationRequired == true) {
                return Observable.just(
                    Result(
                        result = null,
                        loginResponse = response
                    )
                )
            }

            // When verification is not required, auth must be non-null, otherwise the !! throws
            // and the error reaches doOnError in execute; a null isRegistered is reported as
            // false.
            return useCase.syncUserBasedInformationUseCase

                .executeRequest(
                    PostLoginUseCase.Request(
                        token = response.auth!!.token,
                        event = PostLoginUseCase.Event(
                            isRegistered = response.isRegistered == true,
                            isGoogle = loginType.isGoogleLogin,
                            isFacebook = loginType is LoginType.Facebook
                        )
                    )
                )

                .map(::toSyncResult)
        }
    }
}
