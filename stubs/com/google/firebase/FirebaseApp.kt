// Stand-in for Firebase's FirebaseApp; initialising records the context; nothing is contacted.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    /** The app is never deleted here, so this check always passes. */
    fun checkNotDeleted() {}

    companion object {
        @Volatile private var instance: FirebaseApp? = null

        @JvmStatic fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }
        }

        @JvmStatic fun getInstance(): FirebaseApp = checkNotNull(instance) { "FirebaseApp is not initialized" }
    }
}
