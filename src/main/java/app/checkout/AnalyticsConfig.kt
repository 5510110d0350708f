package app.checkout

import java.util.Locale

/**
 * App-wide analytics settings and the app's locale (Turkish).
 */
object AnalyticsConfig {
    @JvmStatic val locale: Locale = Locale("tr", "TR")
    @JvmStatic val defaultLocale: Locale get() = locale
    const val appKey: String = "YOUR_ANI_APP_KEY"
    const val appSecret: String = "YOUR_ANI_APP_SECRET"
    /** Where the thanks page keeps the last order's gross profit, under two keys. */
    const val STORAGE_NAME: String = "analytics"
    const val KEY_GROSS_PROFIT_PRIMARY: String = "grossProfit"
    const val KEY_GROSS_PROFIT_SECONDARY: String = "lastGrossProfit"
}
