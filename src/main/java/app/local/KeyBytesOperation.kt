package app.local

import io.reactivex.Observable
import kj.K
import rx.TaskOnSubscribe

// Mode 0 deletes the given keys from the store, any other mode retrieves them.
internal class KeyBytesOperation(
    private val store: LocalBytesStore,
    private val mode: Int
):(List<String>) -> Observable<Any>{
    /**
     * Both branches build a fresh request from storeKeys on every call. Only the delete branch
     * hands the client to mr.C. The retrieve branch sets the request on an mk.F instead.
     */
    override fun invoke(storeKeys: List<String>): Observable<Any> = when(mode){
        0 -> {
            val apiClient = store.client
            ArrayList<String>()
            val request = ej.A(storeKeys, false)
            val builder = K.b()
            builder.a = arrayOf<ij.C>(mk.B.c)
            builder.d = mr.C(apiClient, request)
            builder.b = false
            builder.c = 1669
            // Delete passes 1 here and retrieve passes 0. Both wrap the task the same way.
            val task = apiClient.b(1, builder.a())
            Observable.create<Any>(TaskOnSubscribe(11, task))
        }
        else -> {
            val apiClient = store.client
            ArrayList<String>()
            val request = ej.B(storeKeys, false)
            val builder = K.b()
            builder.a = arrayOf<ij.C>(mk.B.d)
            val call = mk.F()
            call.a = request
            builder.d = call
            builder.b = false
            builder.c = 1668
            val task = apiClient.b(0, builder.a())
            Observable.create<Any>(TaskOnSubscribe(11, task))
        }
    }
}
