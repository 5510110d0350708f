// Stand-in for a Facebook SDK internal view helper (not public API): an activity's content root.
package eventutils

import android.app.Activity
import android.view.View

object EventViewUtils {
    @JvmStatic fun getRootView(activity: Activity?): View? =
        activity?.window?.decorView?.findViewById(android.R.id.content)
}
