// Stand-in for the Braze SDK's entry point (customer-engagement SDK, not served by any registry).
// It keeps the configuration in memory and sends nothing anywhere.
package com.braze

import android.content.Context
import com.braze.configuration.BrazeConfig

class Braze private constructor(val context: Context) {
    companion object {
        @JvmStatic var configuration: BrazeConfig? = null
            private set

        @JvmStatic fun configure(context: Context, config: BrazeConfig): Boolean {
            configuration = config
            return true
        }

        @JvmStatic fun getInstance(context: Context): Braze = Braze(context.applicationContext ?: context)

        // The SDK's log texts about a user value (obfuscated message builders the app's code calls
        // by these names); each only returns its text.
        @JvmStatic fun dm(value: String?): String = "Braze: dm $value"
        @JvmStatic fun d(value: String?): String = "Braze: d $value"
        @JvmStatic fun v(value: String?): String = "Braze: v $value"
        @JvmStatic fun ae(value: String?): String = "Braze: ae $value"
        @JvmStatic fun bm(value: String?): String = "Braze: bm $value"
        @JvmStatic fun bn(value: String?): String = "Braze: bn $value"
        @JvmStatic fun ea(value: String?): String = "Braze: ea $value"
        @JvmStatic fun dt(value: String?): String = "Braze: dt $value"
        @JvmStatic fun dy(value: String?): String = "Braze: dy $value"
        // Two log texts without a value (the app's lazily built messages, ComponentFactory 28, 29).
        @JvmStatic fun dv(): String = "Braze: dv"
        @JvmStatic fun bs(): String = "Braze: bs"
        @JvmStatic fun aq(braze: Braze?, value: Long): String = "Braze: aq $value"
    }
}
