package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui3.setOrPostValue
import com.rallemex.corev2.extension.toSingleEvent

/** The stream a screen observes for the one-off events (navigation, messages) set on this LiveData. */
fun <T> LiveData<T>.asEventStream(): LiveData<T> = toSingleEvent()

/** Sets value as the next event of this stream, from the main thread or posted from another. */
fun <T> MutableLiveData<T>.sendEvent(value: T) = setOrPostValue(value)
