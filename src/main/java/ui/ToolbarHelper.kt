package ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/** The toolbar of the activity a fragment is shown in. */
class ToolbarHelper(private val fragment: Fragment) {
    /** The activity's toolbar, or null when the activity has none (or the fragment is detached). */
    fun toolbar(): Toolbar? = fragment.activity?.findViewById(R.id.toolbar)
}

fun Fragment.toolbarHelper(): ToolbarHelper = ToolbarHelper(this)
