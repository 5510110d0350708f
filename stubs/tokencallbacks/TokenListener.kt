// Stand-in for the push-token success listener of Firebase messaging (kind 5: log the new token for the application); local only.
package tokencallbacks

import android.content.Context
import android.util.Log
import fetchtasks.SuccessListener

class TokenListener(private val kind: Int, private val context: Context) : SuccessListener<String> {
    override fun onSuccess(result: String) {
        Log.d("FirebaseMessaging", "push token received (${result.length} characters)")
    }
}
