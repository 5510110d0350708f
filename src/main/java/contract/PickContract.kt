package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.contact2.ContactPickContract
import com.rallemex.rallemex.ui.checkout.whereToGo.ContactPicker
import com.rallemex.rallemex.ui.checkout.whereToGo.SelectMyRecipentNavEvent

/**
 * Picks a contact from the phone book (through ContactPickContract) for the where-to-go sheet;
 * requestType tells which of the sheet's pickers asked.
 */
class PickContract(val requestType: Int) : ActivityResultContract<SelectMyRecipentNavEvent, ContactPicker.Result>() {
    private val contacts = ContactPickContract()

    override fun createIntent(context: Context, input: SelectMyRecipentNavEvent): Intent =
        contacts.createIntent(context, null)

    override fun parseResult(resultCode: Int, intent: Intent?): ContactPicker.Result =
        contacts.parseResult(resultCode, intent)?.let { ContactPicker.Result.Success(ContactPicker.Picked(it)) }
            ?: ContactPicker.Result.Cancelled
}
