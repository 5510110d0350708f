/*
 * Handles values returned to the where-to-go sheet. Code 0 expects a Boolean and launches
 * secondResultLauncher when it is true. Any other code expects a Contact or null, and for a
 * contact it resets the address fields and fills the recipient name and phone inputs.
 */
package app.address

import app.contact2.Contact
import callback.ValueCallback
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet

internal class WhereToGoCallback(
    private val sheet: WhereToGoSingleSheet,
    private val code: Int
) : ValueCallback {
    override fun onValue(t: Any?)  {
        when (code) {
            0 -> {
                if (t as Boolean) {
                    sheet.secondResultLauncher.launch(null)
                }
            }
            else -> with(sheet) {
                (t as Contact?)?.run {
                    sheet.viewModel.updateAddressFields(null)
                    binding.singleView.recipientNameInput.setText(name)
                    binding.singleView.phoneInput.editText?.setText(phone)
                }
            }
        }
    }

}
