package app.alerter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Listeners are bound in onCreate, and the list from callback() is emptied in onDestroy. A later
 * onCreate binds only views added after that.
 */
class TextViewLifecycleObserver(val viewsProvider: LifecycleBinder) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        viewsProvider.callback().forEach {
            it.setOnEditorActionListener { view, actionId, event ->
                viewsProvider.onEditorAction(view, actionId, event)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewsProvider.callback().clear()
    }
}
