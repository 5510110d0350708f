// Stand-in for an SDK's internal content holder: the view it attaches to a container.
package views

import android.view.View

interface ContentHolder {
    val view: View
}
