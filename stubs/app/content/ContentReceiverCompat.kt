// Stand-in for androidx.core's receive-content plumbing (ViewCompat's OnReceiveContent calls), as
// the app's copy of AppCompat's paste/drop handling names it: delegates to the real ViewCompat.
package app.content

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

object ContentReceiverCompat {
    @JvmStatic
    fun getMimeTypes(view: View): Array<String>? = ViewCompat.getOnReceiveContentMimeTypes(view)

    @JvmStatic
    fun performReceive(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
