package unnamed

import androidx.lifecycle.MutableLiveData

/** The view models' state holders are plain MutableLiveData. */
typealias LiveDataHolder<T> = MutableLiveData<T>
