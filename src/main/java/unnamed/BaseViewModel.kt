package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltavel.network.BaseMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the view models that await the older service's calls in coroutines: launchAsync runs a
 * block in the view model's scope, showing the loader while it runs when asked to; showError
 * hands a server message to the screen.
 */
abstract class BaseViewModel : ViewModel() {

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingData

    private val errorData = MutableLiveData<BaseMessage>()
    val errors: LiveData<BaseMessage> get() = errorData

    fun launchAsync(showLoading: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            if (showLoading) loadingData.value = true
            try {
                block()
            } finally {
                if (showLoading) loadingData.value = false
            }
        }

    /** A null message shows nothing. */
    fun showError(message: BaseMessage?) {
        message?.let { errorData.postValue(it) }
    }
}
