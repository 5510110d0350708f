/*
 * Builds one GarvaDexFragment per step string, so the page count follows the steps list, and each
 * page receives only its position as an argument.
 */
package app.garvadex

import androidx.fragment.app.Fragment
import app.helper.BundleFactory
import app.pager.BaseFragmentPagerAdapter
import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment

class GarvaDexPagerAdapter(fragment: Fragment, val steps: List<String>) :
    BaseFragmentPagerAdapter(fragment) {
    /**
     * An empty steps list gives no pages.
     */
    override fun getItemCount(): Int = steps.size

    override fun createFragment(position: Int): Fragment {
        val fragment = GarvaDexFragment()
        val args = BundleFactory.create(
            "GarvaDexFragment.ARG_POSITION" to position
        )
        fragment.arguments = args
        return fragment
    }
}
