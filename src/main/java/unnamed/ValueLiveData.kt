package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A result holder of the verification view model. publish may be called from any thread: on the
 * main thread the value is set at once, elsewhere it is posted.
 */
class ValueLiveData<T> : MutableLiveData<T>() {

    fun publish(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
