package productdetail.ui

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.Optional

/**
 * Shows the loading state while a feature choice is turned into the newly selected variant.
 */
class FeatureLoadingTransformer(private val apiHandler: ApiHandler) : ObservableTransformer<Any, Optional<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Any>): ObservableSource<Optional<Any>> =
        upstream
            .doOnSubscribe { apiHandler.emitLoadingStarted() }
            .doFinally { apiHandler.emitLoadingFinished() }
            .map { it as Optional<Any> }
}
