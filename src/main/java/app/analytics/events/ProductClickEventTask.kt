/*
 * Builds and sends a ProductClickEvent each time it is invoked. The product code and link may be
 * null and are put as given. SourceProductCode is always put as null. The log line appears only at
 * Verbose or Info level.
 */
package app.analytics.events

import android.util.Log
import com.seltavel.ani.Ani
import binding.BindingDelegateFactory

internal class ProductClickEventTask(
    private val productCode: String?,
    private val link: String?,
    private val widgetName: String,
    private val sequence: Int
) : () -> Unit {
    override fun invoke() {
        val level = BindingDelegateFactory.logLevel
        if (level == Ani.LogLevel.Verbose || level == Ani.LogLevel.Info) {
            Log.i("ANI", "ProductClick Event")
        }
        AnalyticsState.client.send(
            AnalyticsState.mapper.a("ProductClickEvent").apply {
                put("ProductCode", productCode)
                put("Link", link)
                put("WidgetName", widgetName)
                put("Sequence", sequence)
                put("SourceProductCode", null as String?)
            }.toString()
        )
    }
}
