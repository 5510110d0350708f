// Stand-in for the Facebook SDK's CallbackManagerImpl, the callback manager that
// CallbackManager.Factory makes: the result callbacks by request code, this manager's own first,
// then the shared static ones.
package callbackimpl

import android.content.Intent
import com.facebook.CallbackManager

class CallbackRegistry : CallbackManager {
    /** A result callback: the activity's result code and data. */
    fun interface Callback {
        fun onResult(resultCode: Int, data: Intent?): Boolean
    }

    val callbacks = HashMap<Int, Callback>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: synchronized(lock) { staticCallbacks[requestCode] }
        return callback?.onResult(resultCode, data) ?: false
    }

    companion object {
        val lock = Any()
        val staticCallbacks = HashMap<Int, Callback>()
    }
}
