// Stand-in for the Facebook SDK's CallbackManager: passes an activity result to the callback registered for its request code; nothing is ever registered by a real login here.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
        }
    }
}
