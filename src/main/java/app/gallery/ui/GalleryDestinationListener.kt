/*
 * Matches an id read from the destination against two ids. galleryFolderFragment shows the
 * gallery_select_local string through showMessage, galleryMediaFragment changes nothing, and any
 * other id hides the activity's infoView.
 */
package app.gallery.ui

import android.os.Bundle
import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import we.AD
import we.Q
import we.T

class GalleryDestinationListener(
    val activity: GalleryControllerActivity
) : Q {
    /**
     * Only the destination is read, so controller and arguments have no effect on the outcome.
     */
    override fun a(controller: T, destination: AD, arguments: Bundle?) {
        when(destination.b.b) {
            R.id.galleryFolderFragment -> {
                val selectToUpload = activity.getString(R.string.gallery_select_local)
                activity.showMessage(selectToUpload)
            }
            R.id.galleryMediaFragment -> {
                // keeps the current visibility
            }
            else -> activity.binding.infoView.visibility = View.GONE
        }
    }
}
