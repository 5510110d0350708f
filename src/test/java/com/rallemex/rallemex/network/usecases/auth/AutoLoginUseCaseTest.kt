/*
 * Simulates a reinstall. A token is written only to the Block Store, then AutoLoginUseCase runs
 * with a LocalRepoImp that holds no token and a LocalBytesStore. The test checks that the token
 * was copied into local storage and that both stores report the restore. The After step deletes
 * every Block Store entry so the seeded token cannot reach another test.
 */
package com.rallemex.rallemex.network.usecases.auth

import android.content.Context
import app.local.LocalBytesStore
import app.local.LocalRepoImp
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoLoginUseCaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun clearStore() {
        Blockstore.getClient(context)
            .deleteBytes(DeleteBytesRequest.Builder().setDeleteAll(true).build())
    }

    @Test
    fun tokenKeptInBlockStoreRestoresTheSessionAfterReinstall() {
        // A fresh install: local storage has no token, the Block Store still holds the old one.
        Blockstore.getClient(context).storeBytes(
            StoreBytesData.Builder().setKey("Token").setBytes("tok-123".toByteArray()).build()
        )
        val local = LocalRepoImp(context, Moshi.Builder().build())
        val store = LocalBytesStore(context)

        // blockingFirst takes the first emission of the use case, which is expected to be 1 when
        // the token comes from the Block Store.
        val result = AutoLoginUseCase(local, store).execute(Unit).blockingFirst()

        assertEquals(1, result)
        assertEquals("tok-123", local.getOrDefault(String::class, "Token", null))
        // isReady and tokenRestored confirm that both stores register the restore, not only the
        // copied value.
        assertTrue(local.isReady())
        assertTrue(store.tokenRestored)
    }
}
