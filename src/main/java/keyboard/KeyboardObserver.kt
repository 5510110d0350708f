/*
 * Watches the window's layout passes and reads whether the IME inset is visible, calling the
 * callback only when that answer changes; the listener is attached when the owner is created and
 * detached when it is destroyed.
 */
package keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells keyboardStateCallback whether the soft keyboard of activity's window is open, each time
 * that changes, from lifecycleOwner's creation until its destruction.
 */
object KeyboardObserver {

    fun observe(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        keyboardStateCallback: (Boolean) -> Unit
    ) {
        val content = activity.window.decorView
        // Null until the first layout, so the first reading is always reported, whether open or
        // closed.
        var isOpen: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Missing root insets count as closed.
            val open = ViewCompat.getRootWindowInsets(content)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (open != isOpen) {
                isOpen = open
                keyboardStateCallback(open)
            }
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            // Removing the listener here stops any callback after the owner is gone.
            override fun onDestroy(owner: LifecycleOwner) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
