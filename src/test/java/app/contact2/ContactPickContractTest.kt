/*
 * Checks ContactPickContract's intent and its result parsing for a cancelled pick.
 */
package app.contact2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picking a phone contact for the recipient: the pick intent, and a picker left without a choice. */
@RunWith(RobolectricTestRunner::class)
class ContactPickContractTest {

    @Test fun asksForAPhoneContactAndACancelledPickGivesNoContact() {
        val contract = ContactPickContract()
        // The contract takes no input, so null is passed.
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), null)
        assertEquals(Intent.ACTION_PICK, intent.action)
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, intent.type)

        // A data URI is set, but the cancelled result code alone decides the outcome.
        val picked = Intent().setData(Uri.parse("content://com.android.contacts/data/1"))
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, picked))
    }
}
