package app.callbacks3

import android.view.View
import app.text2.TooltipFactory
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.torvitra.TorviTraFragment

/**
 * One-argument callbacks of several screens; [kind] picks the branch, [first] and [second] are
 * what that branch was built with.
 */
class CallbackLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The view holder under a move gesture goes on to the handler (which starts the drag).
            14 -> (second as (Any?) -> Unit).invoke(value)
            // A tap on the anchor shows the crop-size rule under it.
            17 -> TooltipFactory.create(first as TorviTraFragment, second as String, 14)
                .showAlignBottom(value as View)
            // The address check's error dialog: its message and an okay button.
            else -> {
                val builder = value as CSMaterialAlertDialogBuilder
                builder.setMessage((first as AddressVerifyUseCase.Response).message)
                builder.setPositiveButton(R.string.warning_okay, null)
            }
        }
    }
}
