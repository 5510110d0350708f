package app.analytics.events

import android.util.Log
import binding.BindingDelegateFactory
import com.seltavel.ani.Ani

/**
 * The cart event of the analytics client (the same event as DispatchAction's kind 4, which the
 * tracker cannot reach while that class is out of the build). Both lists are sent as their
 * toString form, for example listOf("A1", "B2") becomes "[A1, B2]"; their sizes are not checked.
 */
internal class CartEventTask(
    private val productCodes: List<*>,
    private val quantities: List<*>
) : () -> Any? {
    override fun invoke(): Any? {
        // Only the log line depends on the level. The event is sent at every level.
        if (BindingDelegateFactory.logLevel == Ani.LogLevel.Verbose || BindingDelegateFactory.logLevel == Ani.LogLevel.Info) {
            Log.i("ANI", "Cart Event")
        }
        AnalyticsState.client.send(
            AnalyticsState.mapper.a("CartEvent")
                .put("ProductCodeList", productCodes.toString())
                .put("QuantityList", quantities.toString())
                .toString()
        )
        return Unit
    }
}
