package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltavel.network.BaseMessage

/**
 * Base of the older screens' view models: what they ask of their screen (loader, errors,
 * redirects) is posted to [coreInteractor] as an [Event], which CoreFragment.registerInteractor
 * hands to the screen's [Callbacks].
 */
abstract class CoreViewModel : ViewModel() {

    val coreInteractor = MutableLiveData<Event>()

    /** What a screen (or its host activity) does for its view model. */
    interface Callbacks {
        fun showLoading()
        fun hideLoading()
        fun onError()
        fun showError(pBaseMessage: BaseMessage?)
        fun showError(pMessage: String)
        fun hideError()
        fun showDefaultError()
        fun showUnAuthenticatedDialog(baseMessage: BaseMessage?)
        fun restartApplication()
        fun showRedirectDialog(pMessage: String, pRedirectLink: String?)
    }

    enum class EventType {
        SHOW_LOADING, HIDE_LOADING, ON_ERROR, SHOW_ERROR_BASE_MESSAGE, SHOW_ERROR_MESSAGE,
        HIDE_ERROR, SHOW_UNAUTHENTICATED, SHOW_DEFAULT_ERROR, SHOW_REDIRECT
    }

    class Event(
        private val type: EventType,
        private val baseMessage: BaseMessage? = null,
        private val message: String? = null,
        private val redirectLink: String? = null
    ) {
        fun type(): EventType = type
        fun baseMessage(): BaseMessage? = baseMessage
        fun message(): String? = message
        fun redirectLink(): String? = redirectLink
    }
}
