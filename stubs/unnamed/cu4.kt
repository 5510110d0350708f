// Stand-in for the obfuscated MutableLiveData subclass the app's view models hold their state in;
// q: postValue, f: getValue.
package unnamed

import androidx.lifecycle.MutableLiveData

class cu4<T> : MutableLiveData<T>() {
    fun q(value: T) = postValue(value)
    fun f(): T? = value
}
