/*
 * Returns the upstream Observable unchanged, so composing this transformer adds no operators to
 * the chain.
 */
package app.apihandler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object IdentityTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = upstream
}
