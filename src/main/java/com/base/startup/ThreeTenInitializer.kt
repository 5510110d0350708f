/*
 * Runs ThreeTenSetup with the context App Startup passes, needing no other startup initializer
 * first.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import unnamed.ThreeTenSetup

class ThreeTenInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initThreeTen(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initThreeTen(context: Context) {
        ThreeTenSetup.init(context)
    }
}
