/*
 * Produces values on demand through one no-argument callable; the kind fixed at construction picks
 * the result. Depending on the kind, a call returns a new active order adapter, values from the
 * in-app message manager classes, a fixed set of destination ids, a viewed payload, or a bounded
 * random number. Other kinds run a logout side effect or return builder and HTTP client factory
 * objects. Any kind outside 0 to 28 returns the device's Android ID.
 */
package app.home

import android.content.ContentResolver
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.BK
import app.analytics.events.AnalyticsState
import binding.BindingDelegateFactory
import app.collection.detail.CollectionCallbacks
import app.component.AppInterceptor
import app.component.SingletonComponent
import app.factory.FactoryBuilder
import app.factory.model.FactoryModel
import app.support.OkHttpClientBuilder
import app.support.OkHttpClientFactory
import app.util.ArrayUtils
import app.util.CollectionUtils
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageManagerBase
import com.seltavel.ani.Ani
import com.rallemex.rallemex.R
import home.adapter.ActiveOrderAdapter
import kotlin.random.Random
import segment.ViewedPayload

class SingletonProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ActiveOrderAdapter()
        1 -> BrazeInAppMessageManager.`as`()
        2 -> BrazeInAppMessageManager.ab()
        3 -> BrazeInAppMessageManager.o()
        4 -> BrazeInAppMessageManager.x()
        5 -> BrazeInAppMessageManager.z()
        6 -> BrazeInAppMessageManager.v()
        7 -> BrazeInAppMessageManager.d()
        8 -> BrazeInAppMessageManager.ak()
        9 -> BrazeInAppMessageManager.ac()
        10 -> BrazeInAppMessageManager.t()
        11 -> BrazeInAppMessageManager.aj()
        12 -> BrazeInAppMessageManager.az()
        13 -> BrazeInAppMessageManager.at()
        14 -> BrazeInAppMessageManager.au()
        15 -> InAppMessageManagerBase.c()
        // Returns the notification, order detail and reminder list fragment ids as a set.
        16 -> ArrayUtils.toSet(
            arrayOf(
                R.id.notificationsFragment,
                R.id.orderDetailFragment2,
                R.id.reminderListFragment
            ))
        17 -> ViewedPayload.create()
        18 -> {
                if (BindingDelegateFactory.logLevel == Ani.LogLevel.Verbose) {
                    Log.i("ANI", "Logout Event")
                } else if (BindingDelegateFactory.logLevel == Ani.LogLevel.Info) {
                    Log.i("ANI", "Logout Event")
                }
                // Forget the stored customer and report the logout
                val editor: SharedPreferences.Editor = AnalyticsState.preferences.edit()
                editor.putString("CUSTOMER_IDENTIFIER", null)
                editor.commit()
                AnalyticsState.client.send(
                    AnalyticsState.mapper.a("LogoutEvent").toString()
                )
                AnalyticsState.mapper.d = null
                // This kind is used for its side effects and returns Unit.
                Unit
            }
        // Random value in [65536, Int.MAX_VALUE]
        19 -> Random.nextInt(2147418112) + 65536
        // nextInt excludes its bound, so the largest result is 2147418111 + 65536 = 2147483647 and
        // the sum cannot overflow. The smallest result is 0 + 65536.
        20 -> app.json2.X.b
        21 -> app.json2.T.b
        22 -> app.json2.Q.b
        23 -> app.json2.W.b
        24 -> app.json2.D.b
        25 -> BK()
        // Builds with FactoryModel registered to a single CollectionCallbacks instance.
        26 -> FactoryBuilder(1).apply {
                val cb = CollectionCallbacks(16)
                add(FactoryModel::class, cb)
            }.build()
        // Wraps a plain builder that has no added interceptor.
        27 -> OkHttpClientFactory(OkHttpClientBuilder())
        28 -> {
            // Unlike kind 27, this builder gets an AppInterceptor appended before the factory
            // wraps it.
            val af = OkHttpClientBuilder()
            af.interceptors += AppInterceptor()
            OkHttpClientFactory(af)
        }
        else -> Settings.Secure.getString(
            (CollectionUtils.entryPoint() as SingletonComponent).contentResolverProvider.get() as ContentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
    }
}
