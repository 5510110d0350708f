/*
 * Reconciles the login token between local storage and the byte store. execute reads the bytes for
 * the token key, wraps them in a BlockstoreMap and passes the map to syncToken, which fills in
 * whichever side lacks the token. A failed read becomes an empty map, so it counts as no stored
 * token. Any later error is reported and replaced by 1.
 */
package com.rallemex.rallemex.network.usecases.auth

import app.core.AbstractSubscriber
import app.local.LocalBytesStore
import app.local.LocalStorage
import reporting.ErrorReporter
import com.rallemex.data.local.BlockstoreManager
import com.rallemex.data.local.LocalKeys
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Use case that keeps the login token in sync between local storage and the blockstore.
 */
class AutoLoginUseCase(
    private val localRepo: LocalStorage,
    private val blockstoreManager: LocalBytesStore
) : AbstractSubscriber<Unit, Int>() {

    /**
     * Emits one Int. It is 1 on every path except the backup branch, where the value is whatever
     * storeBytes emits.
     */
    override fun execute(request: Unit): Observable<Int> {
        return Observable.just(arrayOf(LocalKeys.TOKEN))
            .map { keys -> keys.map { it.key } }
            .flatMap { blockstoreManager.retrieveBytes(it).toObservable() }
            .map { BlockstoreManager.BlockstoreMap(it) }
            .onErrorReturnItem(BlockstoreManager.BlockstoreMap())
            .flatMap { syncToken(it) }
            .doOnError(ErrorReporter.getInstance()::recordException)
            .onErrorReturnItem(1)
    }

    private fun syncToken(result: BlockstoreManager.BlockstoreMap): ObservableSource<Int> {
        val hasBlockstoreToken = result.hasToken()
        if (!localRepo.isReady() && hasBlockstoreToken) {
            // Restore the token from the blockstore into local storage
            val bytes = result.getTokenBytes()
            if (bytes != null) {
                localRepo.putRaw(String::class, "Token", String(bytes))
            }
            // Set whenever the restore branch runs, even if the token bytes were null and nothing
            // was written.
            blockstoreManager.tokenRestored = true
        } else if (localRepo.isReady() && !hasBlockstoreToken) {
            // Back up the local token to the blockstore
            val bytes = (localRepo.getOrDefault(String::class, "Token", null) as String).toByteArray()
            return blockstoreManager.storeBytes(bytes).map { it as Int }
        }
        return Observable.just(1)
    }
}
