package app.navfragment

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

object FragmentNavigation {
    /**
     * Held by a fragment's view-model store during a navigation transition; when the fragment's
     * store is cleared, the pending transition of its entry is completed.
     */
    class ClearStateViewModel : ViewModel() {
        var completeTransition: WeakReference<() -> Unit>? = null

        override fun onCleared() {
            super.onCleared()
            completeTransition?.get()?.invoke()
        }
    }
}
