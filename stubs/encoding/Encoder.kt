// Stand-in for Firebase encoders' Encoder (com.google.firebase.encoders.Encoder): writes a value
// to a target, such as an output stream.
package encoding

import java.io.IOException

fun interface Encoder<T, C> {
    @Throws(IOException::class)
    fun encode(value: T, context: C)
}
