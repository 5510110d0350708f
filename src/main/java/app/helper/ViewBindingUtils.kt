package app.helper

import android.view.View
import androidx.annotation.IdRes

/** The view-binding lookup the hand-written bindings use: the child with [id] under [rootView], or null. */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(@IdRes id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)
}
