package com.rallemex.corev2.extension

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

val EmptyObserver = Observer<Any> {  }

/**
 * The cast relies on map returning a MediatorLiveData; any other result type throws
 * ClassCastException here.
 */
fun <I, O> LiveData<I>.mapMutable(transform: (I) -> O): MediatorLiveData<O> =
    map { transform(it) } as MediatorLiveData<O>

/**
 * Set the value or postValue your data depending on the calling thread.
 * Note: It notifies that uses of [MutableLiveData.postValue] and [MutableLiveData.setValue]
 * will be reverse of before. If you use [MutableLiveData.setValue] on a background thread it will crash.
 * This extension will call that logic you trying to implement and save your app from crashing in any time.
 *
 * @param data The value that you will use inside your [MutableLiveData] object.
 */
fun <T> MutableLiveData<T>.setThreadingValue(data: T) {
    // On the main thread the value is set at once and observers run before this returns. Elsewhere
    // it is posted and applied later on the main thread, and several quick posts may collapse into
    // the last one.
    when (Thread.currentThread() == Looper.getMainLooper().thread) {
        true -> value = data
        false -> postValue(data)
    }
}

/**
 * Convert [MutableLiveData] to [LiveData]
 */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> {
    return this
}

/**
 * Example usage ->
 *
 * val isSuccess = MutableLiveData<Boolean?>(null)
 * fun show() {
 *  isSuccess.value = true
 * }
 *
 * val successState= isSuccess.toSingleEvent()
 * success.observe(this) {
 *   doSomethingHere()
 * }
 *
 * Sometimes But: if you are doing some local view specific event registration then just call once,
 * For example:
 * someButton.registerButtonClickEvent().observe(viewLifecycleOwner) {
 *    doSomethingHere()
 * }
 * it dont requires single Event implementation
 **/
fun <T> LiveData<T>.toSingleEvent(isSkipFirst : Boolean = false): LiveData<T> {
    val result = MediatorLiveData<T>()
    // Each call keeps its own flag, so every LiveData returned here skips its own first emission.
    var isFirst = true
    result.addSource(this) { x ->
        if (isSkipFirst){
            if (isFirst){
                isFirst = false
            }else{
                result.value = x
            }
        }else
            result.value = x
    }
    return result
}

/**
 * Valid for only nonnull values.
 *
 * Update current value & set it as new value (This will call observers in setter). If the value is null, nothing happens,
 * the code isn't executed.
 *
 * example:
 * [mMutableProducts.update {
 *      it.add(productEntity)
 * }]
 *
 * @param function (T) -> T
 */
fun <T> MutableLiveData<T>.update(function: (T) -> T) {
    // A null current value returns early, so nothing is set and observers are not notified.
    val a = value ?: return
    value = function(a)
}

/**
 * Valid for only nonnull values.
 *
 * If not null, execute your function inside and update it again for executing the observers. (This will call observers in getter)
 * Otherwise, nothing happens and the code isn't executed.
 *
 * example:
 * [mMutableProducts.updateOnCurrent {
 *      it.add(productEntity)
 * }]
 *
 * @param function (T) -> Unit
 */
fun <T> MutableLiveData<T>.updateOnCurrent(function: (T) -> Unit) {
    val value = value ?: return
    function(value)
    // Setting the same instance again makes observers run after the in-place change. This uses the
    // value setter, so it must run on the main thread.
    this.value = this.value
}

/**
 * Valid for only nonnull values.
 *
 * If LiveData value is not null, lock the object and execute your function inside. and update value as safe thread (This will call observers in setter).
 *
 *
 * example:
 * [mMutableProducts.updateSync {
 *      it.add(productEntity)
 * }]
 *
 * @param function (T) -> T
 */
inline fun <T> MutableLiveData<T?>.updateSync(crossinline function: (T) -> T) {
    // Locks on this LiveData, so concurrent updateSync calls on the same object run one after
    // another. Other writers do not take this lock. Off the main thread the update is posted to the
    // main thread, so each update reads the value left by the one before.
    val update = Runnable {
        synchronized(this) {
            val value = value
            if (value != null) {
                setThreadingValue(function(value))
            }
        }
    }
    if (Thread.currentThread() == Looper.getMainLooper().thread) update.run()
    else Handler(Looper.getMainLooper()).post(update)
}
