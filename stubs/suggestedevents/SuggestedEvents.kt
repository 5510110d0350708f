// Stand-ins for the Facebook SDK's suggested-events internals (the view observer that scans an
// activity's clickable views and attaches logging listeners; not public API). The observer holds
// its activity; the scan finds the clickable views and their text; no listener logs anything.
package suggestedevents

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference

open class ClickViewObserver(activity: Activity) {
    @JvmField val activityReference: WeakReference<Activity> = WeakReference(activity)
}

object ViewHierarchyUtils {
    @JvmStatic fun getAllClickableViews(root: View): List<View> {
        val views = ArrayList<View>()
        if (root.isClickable) views.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(getAllClickableViews(root.getChildAt(i)))
        return views
    }

    @JvmStatic fun getTextOfView(view: View): String = (view as? TextView)?.text?.toString().orEmpty()
}

object ClickListenerAttacher {
    /** No listener is attached: no event is ever sent. */
    @JvmStatic fun attachListener(view: View, rootView: View, activityName: String) = Unit
}
