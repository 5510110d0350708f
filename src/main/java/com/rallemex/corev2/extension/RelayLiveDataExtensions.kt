package com.rallemex.corev2.extension

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A LiveData that follows this stream for the view model's lifetime: each value is set on the
 * main thread, and the subscription is tracked by (and disposed with) viewModel.
 */
fun <T : Any> Observable<T>.toLiveDataWithDefaults(viewModel: DisposableViewModel): MutableLiveData<T> {
    val liveData = MutableLiveData<T>()
    viewModel.trackDisposable(
        observeOn(AndroidSchedulers.mainThread()).subscribe({ liveData.value = it }, { })
    )
    return liveData
}
