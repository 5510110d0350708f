package app.local

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.nio.ByteBuffer
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse
import com.google.android.gms.auth.blockstore.StoreBytesData
import rx.TaskOnSubscribe

class LocalBytesStore(
    private val context: Context
) {
    /**
     * Created on first use and shared with KeyBytesOperation through this property.
     */
    internal val client by lazy { Blockstore.getClient(context) }
    /**
     * Set once a token has been copied from the store back into local storage.
     */
    var tokenRestored: Boolean = false

    /**
     * Numbers use ByteBuffer's big-endian order, so Int 1 becomes 00 00 00 01 and Long 1 becomes
     * eight bytes ending in 01. A Boolean is one byte, 1 or 0. Strings are UTF-8 with no length
     * prefix.
     */
    fun storeBytes(value: Serializable):Observable<Any> {
        // Any other Serializable, including Short, Byte and Char, throws here before an Observable
        // exists, so onErrorReturnItem does not catch it.
        val bytes = when (value) {
            is Int -> {
                ByteBuffer.allocate(Int.SIZE_BYTES).putInt(value).array()
            }

            is Long -> {
                ByteBuffer.allocate(Long.SIZE_BYTES).putLong(value).array()
            }

            is Float -> {
                ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(value).array()
            }

            is Double -> {
                ByteBuffer.allocate(Double.SIZE_BYTES).putDouble(value).array()
            }

            is Boolean -> {
                byteArrayOf(if (value) 1 else 0)
            }

            is String -> {
                value.toByteArray(Charsets.UTF_8)
            }

            is ByteArray -> value

            else -> throw IllegalArgumentException("Unsupported type")
        }

        val apiClient = client
        val dataBuilder = StoreBytesData.Builder()
        dataBuilder.setBytes(bytes)
        val data = dataBuilder.build()
        val task = apiClient.storeBytes(data)
        // A failed store is reported as -1 instead of an error.
        return Observable.create<Any>(TaskOnSubscribe(11, task))
            .onErrorReturnItem(-1)
    }

    /**
     * Reads the given keys from the store; a task that ends with no response is an error.
     */
    fun retrieveBytes(keys: List<String>): Single<RetrieveBytesResponse> =
        KeyBytesOperation(this, 1).invoke(keys).map { it as RetrieveBytesResponse }.firstOrError()
}
