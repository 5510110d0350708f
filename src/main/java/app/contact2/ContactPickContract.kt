package app.contact2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

class ContactPickContract : w.A<Void?, Contact?>() {
    var context: Context? = null

    override fun a(context: Context, void: Void?): Intent {
        // Kept so that c can query the content resolver. If a was never called, c returns null.
        this.context = context
        return Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        ).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
    }

    override fun c(resultCode: Int, intent: Intent?): Contact? {
        // Any result code other than RESULT_OK gives a null uri, so no contact is returned.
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
                // runCatching turns an empty cursor or a missing column into an empty name instead
                // of an exception.
                val displayName = cursor.runCatching { getString(0) }.getOrNull().orEmpty()
                // Plus signs are removed, so +905551112233 becomes 905551112233. A null number
                // ends up as an empty phone.
                val phone = cursor.runCatching { getString(1) }.getOrNull()?.replace("+", "")
                contact = Contact(displayName, phone.orEmpty())
            }
            cursor?.close()
        }
        return contact
    }
}
