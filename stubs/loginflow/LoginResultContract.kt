// Stand-in for the Facebook SDK's login activity contract (the SDK is not served by Maven
// Central): there is no Facebook app or web login here, so the contract answers at once, without
// starting FacebookActivity, as a plain account's login: RESULT_OK with its access token. The
// answer is the SDK's pair of result code and data.
package loginflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.login.LoginManager

class LoginResultContract : ActivityResultContract<Intent, Any>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun getSynchronousResult(context: Context, input: Intent): SynchronousResult<Any> =
        SynchronousResult(parseResult(Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_TOKEN, LoginManager.ACCOUNT_TOKEN)))

    override fun parseResult(resultCode: Int, intent: Intent?): Any = Pair.create(resultCode, intent)
}
