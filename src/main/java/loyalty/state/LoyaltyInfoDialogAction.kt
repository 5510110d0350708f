/*
 * Handles loyalty header taps in one of three ways, chosen by the mode fixed at construction. Mode
 * 0 opens a bottom-sheet tooltip for the total amount and mode 1 one for the total points, both
 * filled from the captured HeaderState. Any other mode opens state.buttonLink. The state is held
 * as constructed, so later header updates in the view model do not reach an action that already
 * exists.
 */
package loyalty.state

import android.view.LayoutInflater
import app.binding.TooltipHeaderBinding
import navigation.NavigationHelper
import app.text2.Futures
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.loyalty.LoyaltyFragment
import dialog.SheetDialog
import reporting.ErrorReporter

class LoyaltyInfoDialogAction(
    private val fragment: LoyaltyFragment,
    private val state : HeaderState,
    private val mode : Int
) : () -> Unit {

    override fun invoke() {
        when(mode){
            0 -> {
                // requireContext throws if the fragment is detached, and because this runs before
                // runCatching, that exception is not passed to ErrorReporter.
                val context = fragment.requireContext()
                val title = state.totalAmountTitle
                val desc = state.totalAmountToolTip

                // A new sheet and binding are built on every invocation, and the content is set
                // before any text is filled in.
                val dialog = SheetDialog(context, R.style.CS_Sheet)
                val binding = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(context))

                dialog.setContentView(binding.root)

                // Setting the text and showing the dialog run inside runCatching, so any exception
                // here goes to ErrorReporter instead of propagating. When that happens the sheet
                // keeps its content but is never shown.
                runCatching {
                    when {
                        title != null -> {
                            // The title goes into the binding's value view and the tooltip text
                            // into its title view.
                            binding.value.text = title
                        }else -> {
                            throw IllegalArgumentException("Invalid title type: " + String::class)
                        }
                    }

                    when {
                        desc != null -> {
                            binding.title.text = desc
                        }else -> {
                            throw IllegalArgumentException("Invalid desc type: " + String::class)
                        }
                    }

                    dialog.show()
                }.onFailure(ErrorReporter.getInstance()::report)
                return
            }
            // Follows the same steps as mode 0, but reads the point title and point tooltip.
            1 -> {
                val context = fragment.requireContext()
                val title = state.totalPointTitle
                val desc = state.totalPointToolTip

                val dialog = SheetDialog(context, R.style.CS_Sheet)
                val binding = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(context))

                dialog.setContentView(binding.root)

                runCatching {
                    when {
                        title != null -> {
                            binding.value.text = title
                        }else -> {
                            throw IllegalArgumentException("Invalid title type: " + String::class)
                        }
                    }

                    when {
                        desc != null -> {
                            binding.title.text = desc
                        }else -> {
                            throw IllegalArgumentException("Invalid desc type: " + String::class)
                        }
                    }

                    dialog.show()
                }.onFailure(ErrorReporter.getInstance()::report)
                return
            } else -> {
                // Any other mode, for example 2, opens buttonLink against the fragment's current
                // navigation entry.
                Futures.openLink(NavigationHelper.getCurrentEntry(fragment),state.buttonLink)
                return
            }

        }
    }

}
