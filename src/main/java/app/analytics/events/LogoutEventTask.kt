package app.analytics.events

import android.util.Log
import binding.BindingDelegateFactory
import com.seltavel.ani.Ani

/**
 * The logout event of the analytics client (the same event as SingletonProvider's kind 18, which
 * the tracker cannot reach while that class is out of the build).
 */
internal class LogoutEventTask : () -> Any? {
    override fun invoke(): Any? {
        // The logout is logged only at Verbose or Info log level.
        if (BindingDelegateFactory.logLevel == Ani.LogLevel.Verbose || BindingDelegateFactory.logLevel == Ani.LogLevel.Info) {
            Log.i("ANI", "Logout Event")
        }
        // Forget the stored customer: commit writes synchronously, so the identifier is cleared
        // before the logout event is sent.
        AnalyticsState.preferences.edit().putString("CUSTOMER_IDENTIFIER", null).commit()
        AnalyticsState.client.send(AnalyticsState.mapper.a("LogoutEvent").toString())
        // Cleared only after the logout event has been built and sent, so the event is created
        // while it is still set.
        AnalyticsState.mapper.d = null
        return Unit
    }
}
