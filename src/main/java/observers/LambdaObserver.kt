package observers

import androidx.lifecycle.Observer

/**
 * An [Observer] that hands every value to [callback]; [kind] names the place that registers it.
 */
class LambdaObserver(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
