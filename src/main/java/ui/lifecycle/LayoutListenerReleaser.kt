/*
 * When the lifecycle owner is destroyed, removes a global layout listener from the activity's root
 * view tree. It then clears both held references so the observer no longer points to the activity
 * or the listener.
 */
package ui.lifecycle

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ui.layout.WeakViewRefs

/** Removes the global layout listener from the activity's root view once the owner is destroyed. */
class LayoutListenerReleaser(
    private val owner: LifecycleOwner,
    private val references: WeakViewRefs
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The observer unregisters itself first, so it runs at most once per registration.
        owner.lifecycle.removeObserver(this)

        val activityRef = references.activityRef
        val listenerRef = references.listenerRef
        val activity = activityRef.get()
        val listener = listenerRef.get()

        // If either reference is already gone, removal is skipped, but the references are still
        // cleared below.
        if (activity != null && listener != null) {
            val content: View = activity.findViewById(android.R.id.content)
            // The listener is removed from the root view's tree observer, reached through the
            // content view.
            val rootView: View = (content as ViewGroup).rootView

            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        // Both references are cleared whether or not the removal ran.
        activityRef.clear()
        listenerRef.clear()
    }
}
