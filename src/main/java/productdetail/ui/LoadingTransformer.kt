package productdetail.ui

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Shows the screen's loading state while the product detail content is being built: started on
 * subscribe, finished with the first value or an error.
 */
class LoadingTransformer(private val apiHandler: ApiHandler) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        upstream
            .doOnSubscribe { apiHandler.emitLoadingStarted() }
            .doOnNext { apiHandler.emitLoadingFinished() }
            .doOnError { apiHandler.emitLoadingFinished() }
}
