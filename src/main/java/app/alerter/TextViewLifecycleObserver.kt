/*
 * Attaches an EditorActionHandler to each view the provider returns when the owner is created, and
 * empties that collection when the owner is destroyed.
 */
package app.alerter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui3.EditorActionHandler

class TextViewLifecycleObserver(val viewsProvider: LifecycleBinder) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        viewsProvider.callback().forEach {
            it.setOnEditorActionListener(EditorActionHandler(1, viewsProvider))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewsProvider.callback().clear()
    }
}
