package tasks

import app.rx.TokenFetcher
import java.util.concurrent.Callable

/**
 * Clears the token fetcher's local session data when called (the first step of
 * TokenFetcher.fetchTokens). kind names the caller: 1 is the token fetcher.
 */
class IndexedCallable(val kind: Int, val fetcher: TokenFetcher) : Callable<Unit> {
    override fun call() {
        TokenFetcher.clearLocalData(fetcher)
    }
}
