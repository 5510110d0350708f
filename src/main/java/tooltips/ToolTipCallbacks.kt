package tooltips

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CardMessageToggle

/**
 * A tooltip tap on one of the date picker's switches: opens the card message info sheet with the
 * toggle's texts and images. [kind] names the switch.
 */
class ToolTipCallbacks(val kind: Int, private val fragment: Fragment, private val toggle: CardMessageToggle) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_global_cardMessageWithoutLogoInfoSheet, bundleOf("payload" to toggle))
    }
}
