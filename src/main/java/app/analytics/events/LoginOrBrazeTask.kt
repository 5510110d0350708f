/*
 * Runs one action picked by type on a single string. Type 0 records a login: it stores the value
 * under CUSTOMER_IDENTIFIER, sets mapper.d and sends a LoginEvent. Types 1 to 28 pass the value to
 * a Braze or BrazeUser method. Any other type goes to BrazeUser.ae. invoke returns whatever the
 * chosen call returns, and Unit for the login.
 */
package app.analytics.events

import android.util.Log
import androidx.core.content.edit
import com.braze.Braze
import com.braze.BrazeUser
import com.seltavel.ani.Ani
import binding.BindingDelegateFactory

internal class LoginOrBrazeTask(
    private val value: String,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Types 1 to 9 map to Braze methods and 10 to 28 to BrazeUser methods. Negative or larger
        // values fall to the else branch.
        return when (type) {
            0 -> {
                val level = BindingDelegateFactory.logLevel
                if (level == Ani.LogLevel.Verbose || level == Ani.LogLevel.Info) {
                    Log.i("ANI", "Login Event")
                }
                // The identifier is committed and set on mapper.d before mapper.a builds the
                // LoginEvent that is sent.
                AnalyticsState.preferences.edit(commit = true) {
                    putString(
                        "CUSTOMER_IDENTIFIER",
                        value
                    )
                }
                AnalyticsState.mapper.d = value
                AnalyticsState.client.send(AnalyticsState.mapper.a("LoginEvent").toString())
                Unit
            }

            1 -> Braze.dm(value)
            2 -> Braze.d(value)
            3 -> Braze.v(value)
            4 -> Braze.ae(value)
            5 -> Braze.bm(value)
            6 -> Braze.bn(value)
            7 -> Braze.ea(value)
            8 -> Braze.dt(value)
            9 -> Braze.dy(value)
            10 -> BrazeUser.aw(value)
            11 -> BrazeUser.f(value)
            12 -> BrazeUser.ar(value)
            13 -> BrazeUser.ab(value)
            14 -> BrazeUser.q(value)
            15 -> BrazeUser.c(value)
            16 -> BrazeUser.an(value)
            17 -> BrazeUser.w(value)
            18 -> BrazeUser.n(value)
            19 -> BrazeUser.av(value)
            20 -> BrazeUser.s(value)
            21 -> BrazeUser.d(value)
            22 -> BrazeUser.z(value)
            23 -> BrazeUser.au(value)
            24 -> BrazeUser.ad(value)
            25 -> BrazeUser.at(value)
            26 -> BrazeUser.aq(value)
            // Backticks are required because as is a Kotlin keyword.
            27 -> BrazeUser.`as`(value)
            28 -> BrazeUser.ah(value)
            else -> BrazeUser.ae(value)
        }
    }
}
