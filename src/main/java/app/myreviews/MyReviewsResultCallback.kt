/*
 * Forwards a fragment result bundle to the pager fragment's child fragment manager, choosing keys
 * by tab: tab 0 gets only the history key, and any other tab gets both keys.
 */
package app.myreviews

import android.os.Bundle
import com.rallemex.rallemex.ui.myreviews.MyReviewsPagerFragment

class MyReviewsResultCallback(
    private val fragment: MyReviewsPagerFragment,
    private val tab: Int
) : (String, Bundle) -> Unit {
    override fun invoke(s: String, bundle: Bundle) {
        when (tab) {
            0 -> fragment.childFragmentManager.setFragmentResult("Account Review History", bundle)
            else -> {
                fragment.childFragmentManager.setFragmentResult("Account Review", bundle)
                fragment.childFragmentManager.setFragmentResult("Account Review History", bundle)
            }
        }
    }
}
