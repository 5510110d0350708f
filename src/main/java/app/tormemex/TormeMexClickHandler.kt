package app.tormemex

import databinding.ContactSettingsFragmentBinding
import app.model6.TormeMexEvent
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.ui.tormemex.TormeMexFragment

// kind 0 handles a TormeMexEvent, any other kind a TormeMexBinding.
class TormeMexClickHandler(
    private val fragment: TormeMexFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(
        events: Any?
    ) {
        // An argument of the wrong type for the kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                events as TormeMexEvent
                // The event's contents are never read, so every TormeMexEvent causes the
                // same update.
                fragment.updatePermission(null, true)
            }
            else -> {
                events as ContactSettingsFragmentBinding
                with(fragment) {
                    clearRecyclerView(events.dynamicSettings)
                    lastToggledButton = null
                }
            }
        }
    }
}
