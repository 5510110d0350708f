package dialogs

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R

/**
 * A message dialog that asks for a text: the okay button hands what was typed to [action].
 */
class ActionMessageDialog(
    val host: Fragment,
    message: String,
    val action: (Any?) -> Unit,
    defaults: Int = 0
) : MessageDialog(message, defaults) {

    override fun fill(builder: CSMaterialAlertDialogBuilder) {
        val input = EditText(host.requireContext())
        builder.setMessage(message)
        builder.setView(input)
        builder.setPositiveButton(R.string.warning_okay) { _, _ -> action(input.text.toString()) }
        builder.setNegativeButton(R.string.do_cancel, null)
    }
}
