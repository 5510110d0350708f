// Stand-in for Play services' TaskCompletionSource as the Firebase messaging branches complete it.
package completion

open class CompletionSource {
    @JvmField var result: Any? = null
    @JvmField var exception: Exception? = null

    fun setResult(value: Any?) { result = value }
    fun setException(e: Exception) { exception = e }
}
