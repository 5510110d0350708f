package renvivo

import android.widget.CompoundButton
import app.ui.states.CheckBoxUIState
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment

/**
 * Checked-change callback of the payment screen; [kind] picks what a change does: 14 uses or
 * returns the loyalty points of the payment screen held in [target], 15 keeps the new checked
 * state in the [CheckBoxUIState] held in [target].
 */
class KindCallback(private val kind: Int, private val target: Any) : (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            14 -> (target as PaymentFragment).viewModel.useLoyalty(isChecked)
            else -> (target as CheckBoxUIState).isChecked = isChecked
        }
    }
}
