// Stand-in for androidx.fragment's special-effects operation info (an operation, the fragment it
// moves in c and the final state it applies to the fragment's view in a), as the app's copied branch
// reads it.
package transition

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class OperationInfo(@JvmField val operation: Operation)

class Operation(@JvmField val a: FinalState, @JvmField val c: Fragment)

/** Applies an operation's final state (visible, gone, removed) to a view in its container. */
fun interface FinalState {
    fun a(view: View, container: ViewGroup)
}
