/*
 * Handles window insets by setting the bottom margin of the collection fragment's container, and
 * labels the tabs for a TabLayoutMediator. The margin leaves room for the activity's bottom
 * navigation bar only while that bar is clickable and the keyboard is hidden.
 */
package app.collection

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.collection.CollectionFragment
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CollectionInsetsListener(
    val fragment: CollectionFragment,
) : ViewUtils.OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, z: ViewUtils.RelativePadding): WindowInsetsCompat {
        // Insets that arrive before the fragment reaches STARTED leave the margin untouched; both
        // paths return the insets unconsumed.
        if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
            // The ime insets (type 8) are checked for visibility before the bottom margin is chosen
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val isNavBarClickable = (fragment.requireActivity() as ContainerActivity)
                .binding
                .bottomNavMenu
                .isClickable
            val layoutParams = fragment.binding.container.layoutParams as ViewGroup.MarginLayoutParams
            // Example: with the keyboard hidden and the nav bar clickable, the margin is
            // csNavBarHeight; with the keyboard open it is 0, even when the nav bar is clickable.
            val bottomMargin = if (!isImeVisible && isNavBarClickable) {
                fragment.resources.getDimensionPixelOffset(R.dimen.csNavBarHeight)
            } else {
                0
            }
            layoutParams.bottomMargin = bottomMargin
            // Assigning the params back requests a new layout, so the changed margin takes effect.
            fragment.binding.container.layoutParams = layoutParams
            return insets
        }
        return insets
    }

    /**
     * Position 0 gets the my_created text and 1 gets my_follows; any other position gets empty
     * text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> fragment.getString(R.string.my_created)
                1 -> fragment.getString(R.string.my_follows)
                else -> ""
            },
        )
        TooltipCompat.setTooltipText(tab.view, null)
    }
}
