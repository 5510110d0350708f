package app.local

import io.reactivex.Observable
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import rx.TaskOnSubscribe

// Mode 0 deletes the given keys from the store, any other mode retrieves them.
internal class KeyBytesOperation(
    private val store: LocalBytesStore,
    private val mode: Int
):(List<String>) -> Observable<Any>{
    /**
     * Both branches build a fresh request from storeKeys on every call.
     */
    override fun invoke(storeKeys: List<String>): Observable<Any> = when(mode){
        0 -> {
            val apiClient = store.client
            ArrayList<String>()
            val request = DeleteBytesRequest.Builder().setKeys(storeKeys).setDeleteAll(false).build()
            // Delete and retrieve wrap the task the same way.
            val task = apiClient.deleteBytes(request)
            Observable.create<Any>(TaskOnSubscribe(11, task))
        }
        else -> {
            val apiClient = store.client
            ArrayList<String>()
            val request = RetrieveBytesRequest.Builder().setKeys(storeKeys).setRetrieveAll(false).build()
            val task = apiClient.retrieveBytes(request)
            Observable.create<Any>(TaskOnSubscribe(11, task))
        }
    }
}
