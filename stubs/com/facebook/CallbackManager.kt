// Stand-in for the Facebook SDK's CallbackManager: passes an activity result to the callback
// registered for its request code (callbackimpl.CallbackRegistry).
package com.facebook

import android.content.Intent
import callbackimpl.CallbackRegistry

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackRegistry()
    }
}
