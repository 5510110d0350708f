package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.rallemex.rallemex.network.model.Address

/**
 * Starts the address-picking screen that the caller's intent names and gives the address it
 * picked (under "AddressSelectSheet_Address"), or null when none was; requestType tells which of
 * the caller's pickers asked.
 */
class AddressSelectContract(val requestType: Int) : ActivityResultContract<Intent, Address?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Address? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            IntentCompat.getParcelableExtra(intent, "AddressSelectSheet_Address", Address::class.java)
        } else {
            null
        }
}
