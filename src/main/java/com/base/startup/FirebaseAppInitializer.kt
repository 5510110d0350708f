/*
 * Initializes the default FirebaseApp at app startup, with no other startup initializer needed
 * first.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

class FirebaseAppInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initFirebase(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initFirebase(context: Context) {
        initFirebaseApp(context)
    }

    fun initFirebaseApp(context: Context): FirebaseApp {
        // runCatching turns any exception from initializeApp into null instead of letting it
        // escape startup.
        val app = runCatching {
            FirebaseApp.initializeApp(context)
        }.getOrNull()
        if (app == null) {
            initFirebaseApp(context)
        }
        return app!!
    }
}
