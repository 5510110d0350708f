// Stand-in for AppCompat's AppCompatReceiveContentHelper drop path (below API 31): the dropped
// clip goes to the view's receive-content listener as a drag-and-drop payload.
package app.dragdrop

import android.app.Activity
import android.view.DragEvent
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

object DropHandler {
    @JvmStatic
    fun handle(event: DragEvent, view: View, activity: Activity): Boolean {
        activity.requestDragAndDropPermissions(event)
        val payload = ContentInfoCompat.Builder(event.clipData, ContentInfoCompat.SOURCE_DRAG_AND_DROP).build()
        ViewCompat.performReceiveContent(view, payload)
        return true
    }
}
