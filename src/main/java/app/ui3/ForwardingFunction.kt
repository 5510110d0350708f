/*
 * Adapts a one-argument callback so that the value it receives is cast or wrapped, as kind
 * selects, before it reaches delegate.
 */
package app.ui3

import app.alerter.ImagePickerResult
import app.gallery.SelectedPhotos
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.library.gallery.GalleryController

class ForwardingFunction(val kind: Int, val delegate: (Any?) -> Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Only kind 0 returns the delegate's result; every other kind returns Unit.
        var ret: Any? = Unit
        when (kind) {
            0 -> {
                ret = delegate.invoke(p1)
            }
            1 -> {
                delegate.invoke(p1 as CSMaterialAlertDialogBuilder)
            }
            2 -> {
                // Kind 2 needs a List and marks the wrapper with true; any other type throws
                // ClassCastException.
                delegate.invoke(ImagePickerResult(p1 as List<*>, true))
            }
            else -> {
                val result = p1 as GalleryController.Result
                // Results other than SelectedPhotos are dropped without calling delegate; photos
                // are wrapped with false.
                if (result is SelectedPhotos) {
                    delegate.invoke(ImagePickerResult(result.photos, false))
                }
            }
        }
        return ret
    }
}
