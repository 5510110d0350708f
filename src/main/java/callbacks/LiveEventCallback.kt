package callbacks

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer

/**
 * Hands each result of a request to [target] (posted, so it may arrive on any thread); [kind] is
 * the screen callback it was made for.
 */
class LiveEventCallback(private val target: MutableLiveData<Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target.postValue(value)
    }
}
