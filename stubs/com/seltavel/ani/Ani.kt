// Stand-in for the Ani analytics SDK's entry point (not served by any registry); holds its settings in memory and sends nothing anywhere.
package com.seltavel.ani

import android.content.Context

object Ani {
    enum class LogLevel { None, Error, Debug, Verbose }
    enum class EndPoint { Production, Test }

    @JvmStatic var appKey: String? = null
        private set
    @JvmStatic var customerIdentifier: String? = null
        private set

    @JvmStatic fun init(context: Context, appKey: String, endPoint: EndPoint, logLevel: LogLevel) { this.appKey = appKey }
    @JvmStatic fun setCustomerIdentifier(identifier: String?) { customerIdentifier = identifier }
}
