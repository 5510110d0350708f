// Stand-in for the Facebook SDK's AppEventsLogger as the app builds it for its application:
// events logged through it go nowhere.
package app.helper

import android.app.Application
import android.os.Bundle

class AnalyticsFacade(val application: Application) {
    val logger: FacebookLogger = FacebookLogger()

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {
        logger.logEvent(parameters, eventName)
    }
}
