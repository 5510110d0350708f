package beltania

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.rallemex.rallemex.ui.imageconfirmation.BeltaNiaSheet

/**
 * Action of [sheet] selected by [kind]: reads its arguments or publishes the rejection result and closes it.
 */
class SheetActionRunner(
    val sheet: BeltaNiaSheet,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val arguments: Bundle? = sheet.arguments
                // Opening the sheet without arguments fails immediately, and the message names the
                // fragment.
                if (arguments == null) {
                    val s = "Fragment " + sheet + " has null arguments"
                    throw IllegalStateException(s)
                }
                return arguments
            }
            else -> {
                val companion = BeltaNiaSheet.Companion
                val stateHolder = sheet.resultStore
                val key = sheet.binding.reasonSelector.getKey()
                // This throws NullPointerException when no reason has been selected.
                val intValue: Int = key!!
                val s = sheet.binding.messageInput.text.toString()
                val rejected = Rejected(intValue, s)
                val pairs = arrayOf(Pair("KEY_RESULT", rejected))
                // The result is published under "BeltaNiaSheet" with the entry "KEY_RESULT".
                // Listeners must use the same two keys to receive the Rejected value.
                stateHolder.putResultPairs("BeltaNiaSheet", *pairs)
                NavHostFragment.findNavController(sheet).popBackStack()
                return Unit
            }
        }
    }
}
