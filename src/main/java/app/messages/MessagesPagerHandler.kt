/*
 * Handles two messages pager events picked by the action code: a notification settings update
 * refreshes the hints of tabs 0 to 3, and any other code tears down the pager held in the given
 * binding.
 */
package app.messages

import com.rallemex.databinding.FragmentMessagesPagerBinding
import app.model6.NotificationSettings
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment

class MessagesPagerHandler(
    val fragment: MessagesPagerFragment,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val it = p1 as NotificationSettings?
                fragment.updateTabHint(0)
                fragment.updateTabHint(1)
                fragment.updateTabHint(2)
                fragment.updateTabHint(3)
            }

            else -> {
                val binding = p1 as FragmentMessagesPagerBinding
                val vpPager = binding.messagesPager
                // The callback is unregistered and both adapter references cleared before the tab
                // mediator is detached and dropped; the safe call skips detaching when no mediator
                // exists.
                vpPager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)

                vpPager.adapter = null
                fragment.adapter = null
                fragment.tabMediator?.detach()
                fragment.tabMediator = null
            }
        }
    }
}
