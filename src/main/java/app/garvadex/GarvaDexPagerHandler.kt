/*
 * Pager fragment callback selected by kind. Kind 0 removes the given back callback and navigates
 * back from the current navigation entry; any other kind tears down the binding's pager by
 * clearing its adapter, detaching the step view from it and unregistering the fragment's step
 * listener.
 */
package app.garvadex

import app.activity.BackCallback
import app.binding.Session
import navigation.NavigationHelper
import callbacks.Callback1
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment

class GarvaDexPagerHandler(val fragment: GarvaDexPagerFragment, val kind: Int ) :
    Callback1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(kind){
            0 -> {
                val from = p1 as BackCallback
                from.remove()
                NavigationHelper.getCurrentEntry(fragment).goBack()
                Unit
            }

            else -> {
                val binding = p1 as Session
                val pager = binding.viewPager

                pager.adapter = null

                val stepView = binding.lineStepView
                stepView.detachFromPager(pager)
                stepView.pendingSteps.remove(fragment.stepChangeListener)
                Unit
            }
        }
    }
}
