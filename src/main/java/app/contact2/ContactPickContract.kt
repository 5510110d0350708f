/*
 * Launches the system picker for a contact phone number and turns the returned row into a Contact.
 * parseResult needs the Context stored by createIntent to query the picked URI, so both must run
 * on the same instance, in that order.
 */
package app.contact2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract

class ContactPickContract : ActivityResultContract<Void?, Contact?>() {
    var context: Context? = null

    override fun createIntent(context: Context, void: Void?): Intent {
        // Kept so that parseResult can query the content resolver. If createIntent was never called,
        // parseResult returns null.
        this.context = context
        return Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        ).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Contact? {
        // A result other than RESULT_OK, a missing intent or a missing data URI leaves uri null,
        // and the method then returns null.
        val uri: Uri? = intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        val context = context
        var contact: Contact? = null
        if (uri != null && context != null) {
            val cursor = context.contentResolver.query(
                uri, arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
                ),
                null, null, null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                // runCatching turns a failed read into null and then into an empty string. For
                // example, moveToFirst returns false on an empty cursor and getString then throws.
                val displayName = cursor.runCatching { getString(0) }.getOrNull().orEmpty()
                // The plus sign is stripped, so "+123" becomes "123". A null number becomes an
                // empty string on the next line.
                val phone = cursor.runCatching { getString(1) }.getOrNull()?.replace("+", "")
                contact = Contact(displayName, phone.orEmpty())
            }
            cursor?.close()
        }
        return contact
    }
}
