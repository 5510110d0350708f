/*
 * Produces an Int status by zipping two values: one from a callable that receives this fetcher,
 * and the result of a byte-store lookup for the TOKEN key. ApiHandler loading events bracket the
 * stream. The companion holds helpers that take a fetcher or a function, such as clearing local
 * data through the bridge.
 */
package app.rx

import api.LocalDataBridge
import app.core.AbstractSubscriber
import app.local.KeyBytesOperation
import app.local.LocalBytesStore
import app.sequences.DispatchFunction
import app.ui.splash.FlatMapFunction
import app.ui.splash.SwitchFunction2
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.local.LocalKeys
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tasks.IndexedCallable

class TokenFetcher @Inject constructor(
    private val blockstoreManager: LocalBytesStore,
    private val localDataBridge : LocalDataBridge,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, Int>() { // Return Type: Işlem durumunu belirten Integer (örn: 1)

    override fun buildObservable(data: Unit): Observable<Int> = fetchTokens(data)

    /**
     * The array is passed to fromArray without a spread, so it is emitted as one item, which the
     * map turns into a list. Any error in that key branch becomes a single false, so zip can still
     * pair it; a callable error is not caught. zip emits at most one Int, since the callable side
     * emits once. The loading transformer sits above subscribeOn and observeOn, so its subscribe
     * callback runs on the single scheduler and its other callbacks run where zip emits, not on
     * the main thread.
     */
    fun fetchTokens(request:Unit): Observable<Int> = Observable.zip<Unit, Any, Int>(
        // 1. Callable sonucu ile TOKEN anahtarı sorgusunu birleştir (sorgu hata verirse false)
        Observable.fromCallable(IndexedCallable(1, this)),
        Observable.fromArray(arrayOf(LocalKeys.TOKEN))
            .map<List<String>>(FlatMapFunction(9, DispatchFunction(22)))
            .flatMap<Any>(FlatMapFunction(10, KeyBytesOperation(blockstoreManager, 0)))
            .onErrorReturnItem(false),
        FlatMapFunction(7, SwitchFunction2(4))
    )
        // 2. UI KATMANI
        // Yükleniyor göster, biterse gizle.
        .compose(TokenLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * [2] UI CONCERNS (Loading)
     */
    class TokenLoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Int, Int> {
        override fun apply(observable: Observable<Int>): ObservableSource<Int> {
            return observable
                .doOnSubscribe({ handler.emitLoadingStarted(type) })
                .doOnNext({ handler.emitLoadingFinished(type) })
                .doOnError({ handler.emitLoadingFinished(type) })
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }


    companion object {
        fun consumeResult(unit: Unit, enabled: Boolean) {
            constantOne(unit, enabled)
        }
        /**
         * Returns 1 whatever the arguments are, and consumeResult drops that value.
         */
        private fun   constantOne(unit: Unit, enabled: Boolean): Int {
            return 1
        }

        fun clearLocalData(fetcher: TokenFetcher): Unit = clearLocal(fetcher)
        fun combine(function: SwitchFunction2, first: Any?, second: Any?): Int = mapWithFirstPhase(function, first, second)
        /**
         * The result is cast to Int, so a null or non-Int value from the function throws here.
         */
        private fun mapWithFirstPhase(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Int = function.invoke(first, second) as Int

        private fun clearLocal(fetcher: TokenFetcher): Unit {
            // The companion can reach the given fetcher's private bridge, so clearing needs an
            // instance.
            fetcher.localDataBridge.clear()
            return Unit
        }
    }

}
