package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable

/**
 * Runs the request under the app-wide loader of the given type: shown at subscription, hidden on
 * the first item, on error and at termination (see [LoaderTransformer]).
 */
fun <T> Observable<T>.executeGlobal(apiHandler: ApiHandler, loadingType: LoadingState.Type): Observable<T> =
    compose(LoaderTransformer(apiHandler, loadingType))
