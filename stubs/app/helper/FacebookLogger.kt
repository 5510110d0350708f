// Stand-in for the Facebook SDK's app-events logger implementation (AppEventsLoggerImpl): keeps
// nothing and sends nothing anywhere.
package app.helper

import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class FacebookLogger {
    fun logPurchase(
        purchaseAmount: BigDecimal,
        currency: Currency,
        parameters: Bundle?,
        isImplicitlyLogged: Boolean,
        operationalData: Any?,
    ) {
    }

    fun logEvent(parameters: Bundle?, eventName: String) {
    }
}
