package app.collection

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import bn.Y
import bn.Z
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.collection.CollectionFragment
import com.google.android.gms.internal.measurement.EB
import nn.I
import nn.O
import sh.CA

class CollectionInsetsListener(
    val fragment: CollectionFragment,
) : O, Y {

    override fun e(view: View, insets: CA, z: Z): CA {
        // Before the fragment reaches STARTED, the insets are returned untouched and the margin
        // keeps its last value.
        if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
            // insets type 8 is checked for visibility before the bottom margin is chosen
            val isImeVisible = insets.a.p(8)
            val isNavBarClickable = (fragment.requireActivity() as ContainerActivity)
                .binding
                .bottomNavigation
                .isClickable
            val layoutParams = fragment.binding.container.layoutParams as ViewGroup.MarginLayoutParams
            // The container clears the navigation bar height only while type 8 insets are hidden
            // and the bar is clickable; otherwise the margin is 0.
            val bottomMargin = if (!isImeVisible && isNavBarClickable) {
                fragment.resources.getDimensionPixelOffset(R.dimen.csNavBarHeight)
            } else {
                0
            }
            layoutParams.bottomMargin = bottomMargin
            // Reassigning the params makes the view apply the changed margin.
            fragment.binding.container.layoutParams = layoutParams
            return insets
        }
        return insets
    }

    /**
     * Only positions 0 and 1 get a title; any other position gets an empty one.
     */
    override fun c(tab: I, position: Int) {
        tab.d(
            when (position) {
                0 -> fragment.getString(R.string.my_created)
                1 -> fragment.getString(R.string.my_follows)
                else -> ""
            },
        )
        EB.q(tab.h, null)
    }
}
