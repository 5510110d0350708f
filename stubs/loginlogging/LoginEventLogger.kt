// Stand-in for the Facebook login SDK's login logger: its app-events logger (logs locally only).
package loginlogging

import android.os.Bundle
import android.util.Log

class LoginEventLogger {
    @JvmField val eventsLogger = EventsLogger()

    class EventsLogger {
        fun logEvent(parameters: Bundle, eventName: String) {
            Log.d("LoginLogger", "$eventName ${parameters.keySet()}")
        }
    }
}
