/*
 * Helpers that transform MutableLiveData values in place, skipping every update while the current
 * value is null, plus a mediator that can drop its first emission. Plain value assignment only
 * works on the main thread, so only updateValueSafely may be called from other threads.
 */
@file:JvmName("LiveDataExtensionsKt")

package app.ui3

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.livedata.SourceMediator

private val noOpObserver = Observer<Any> { }

fun getNoOpObserver(): Observer<Any> {
    return noOpObserver
}

inline fun <I, O> mapLiveData(
        source: LiveData<I>,
        crossinline transform: (I) -> O
): LiveData<O> = source.map { transform(it) }

/**
 * If the value is null, function is not called and nothing changes; otherwise its result replaces
 * the value.
 */
inline fun <T> updateValueWith(receiver: MutableLiveData<T>,
                               crossinline function: (T) -> T) {
    val oldValue = receiver.value
    if(oldValue !=null) receiver.value = function( oldValue)
}

/**
 * The same update, called on the LiveData with the old value as the block's receiver.
 */
@JvmName("updateValueWithReceiver")
inline fun <T> MutableLiveData<T>.updateValueWith(crossinline function: T.() -> T) =
    updateValueWith(this) { it.function() }

/**
 * function mutates the current object in place; assigning the value back to itself makes LiveData
 * dispatch it again, so observers see the change.
 */
inline fun <T> refreshValue(receiver: MutableLiveData<T>, crossinline function: (T)->Unit) {
    val oldValue = receiver.value
    if(oldValue != null) {
        function(oldValue)
        receiver.value = receiver.value
    }
}

/**
 * Locking on receiver serializes callers of this helper; off the main thread the result is posted,
 * so it is applied later.
 */
inline fun <T> updateValueSafely(receiver: MutableLiveData<T>, crossinline function: (T)-> T) {
    synchronized(receiver) {
        val oldValue = receiver.value
        if(oldValue != null) receiver.setOrPostValue(function(oldValue))
    }
}

fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    if(Thread.currentThread() == Looper.getMainLooper().thread) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

// Forwards every value of the source; with skipFirst the first emission is dropped.
fun <T> LiveData<T>.distinctUntilChanged(skipFirst :Boolean = false) :LiveData<T> {
    val mediator = SourceMediator<T>()
    // The source lambda captures this flag, so it flips once per mediator and stays false for
    // every later value.
    var skipState = true

    mediator.addSource(this) {
        if(!skipFirst) {
            mediator.value = it
        } else if(skipState) {
            skipState = false
        } else {
            mediator.value = it
        }
    }
    return mediator
}
