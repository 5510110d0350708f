// Stand-in for an SDK's pending result (set once with a value or an exception).
package pending

open class PendingResult {
    @JvmField var result: Any? = null
    @JvmField var exception: Exception? = null

    fun setResult(value: Any?) { result = value }
    fun setException(e: Exception) { exception = e }
}
