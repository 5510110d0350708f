package app.ui.actions2

import com.rallemex.databinding.CytaLiaFragmentBinding
import app.ixmetor.IxmeTorFragment
import app.navigation.directions.ContentTemplateSheetAction
import navhost.getCurrentEntry
import com.rallemex.rallemex.network.model.ContentTemplateType
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment

/**
 * One-argument callback bound to an CytaLiaFragment. Selector picks the branch, and p1 must
 * have the type that branch casts to, or a ClassCastException is thrown.
 */
class CytaLiaCallback(
    @JvmField val fragment: CytaLiaFragment,
    @JvmField val selector: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val it = p1 as CytaLiaFragmentBinding
            it.question.setOnTouchListener(null)
            Unit
        }

        1 -> {
            p1 as Int
            fragment.getCurrentEntry().navigate(
                ContentTemplateSheetAction(ContentTemplateType.ClarificationText)
            )
            Unit
        }

        else -> {
            p1 as IxmeTorFragment
            fragment.getCurrentEntry().navigateUp()
            Unit
        }
    }
}
