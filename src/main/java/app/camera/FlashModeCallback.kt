/*
 * Forwards flash mode changes to the fragment's onFlashModeChangedListener and acts as the adapter
 * for a reference to that method. Equality and hash code come from a newly built function
 * reference to the method on the same fragment. As a result, two callbacks made for one fragment
 * compare equal.
 */
package app.camera

import app.camera.flash.FlashModeListener
import com.rallemex.library.camera.CameraXFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class FlashModeCallback(val fragment: CameraXFragment) : FlashModeListener, FunctionAdapter {

    override fun onFlashModeChanged(mode: Int) {
        fragment.onFlashModeChangedListener(mode)
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is both a FlashModeListener and a FunctionAdapter is compared by its
        // delegate, not only instances of this class.
        if (other is FlashModeListener && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(
            1, fragment, CameraXFragment::class.java, "onFlashModeChangedListener",
            "onFlashModeChangedListener(I)V", 0
        )
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
