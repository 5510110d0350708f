/*
 * Runs one fixed action on params, chosen by kind, each time it is invoked, and returns that
 * action's result. Kinds 0 to 5 work on app views and adapters. Kinds 6 to 28 and the else branch
 * each cast params to one SDK type and forward it to a single SDK member. Every branch casts
 * params with as, so a kind paired with the wrong object throws ClassCastException instead of
 * returning.
 */
package app.additionalproduct

import android.app.NotificationChannel
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import com.base.widget.CardMessageEditText
import com.base.widget.CsSwipeRefreshLayout
import com.base.widget.DropDownSheetDialog
import com.braze.BrazeUser
import com.braze.enums.CardKey
import com.braze.enums.Gender
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.a0_2
import com.braze.managers.i0_2
import com.braze.managers.r_2
import com.braze.managers.y_2
import com.braze.models.BrazeGeofence
import com.braze.models.FeatureFlag
import com.braze.models.l_2
import com.braze.models.outgoing.AttributionData
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.push.BrazeNotificationActionUtils
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.requests.m_2
import com.braze.requests.n_2
import com.braze.storage.p_2
import com.rallemex.rallemex.productdetail.campaigns.ProductDetailCampaignsSheet
import com.google.firebase.messaging.RemoteMessage
import app.text2.DateUtils
import app.ui.discount.DiscountAdapter
import org.json.JSONException
import androidx.recyclerview.widget.LinearLayoutManager
import tasks.FocusRunnable

class FunctionDispatcher(val kind: Int, val params: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind) {
            // The same object serves as both the CardMessageEditText to validate against and the
            // EditText being watched; the new watcher is returned, not attached.
            0 -> { ValidatingTextWatcher(params as CardMessageEditText, params) }
            // Returns the first ImageView child of the layout; first() throws
            // NoSuchElementException when there is none.
            1 -> { (params as CsSwipeRefreshLayout).children.filter { it is ImageView }.first() as ImageView }
            2 -> {
                val dialog = params as DropDownSheetDialog
                runCatching {
                    // A missing window trips the !! and a missing navigation bar view makes
                    // requireViewById throw; runCatching swallows both, so the focus post is
                    // simply skipped.
                    val view = WindowCompat.requireViewById<View>(dialog.window!!, android.R.id.navigationBarBackground)
                    view.postDelayed(FocusRunnable(4, view), 100L)
                }
                // Unit is returned whether or not the lookup succeeded.
                Unit
            }
            3 -> { BrazeUser.r(params as Gender) }
            4 -> {
                params as DiscountAdapter
                // Timer end is signalled before filtering. Only discounts whose endDate still
                // gives a non-null result from parseMillisUntil are resubmitted, so three items
                // with one unparseable date leave two.
                params.onTimerEnd(true)
                val discounts = params.currentList.filter { discount -> DateUtils.parseMillisUntil(discount.endDate) != null }
                params.submitList(discounts)
            }
            // requireContext throws if no context is available.
            5 -> { LinearLayoutManager((params as ProductDetailCampaignsSheet).requireContext()) }
            6 -> {
                BrazeGeofenceManager.j(params as BrazeGeofence)
            }

            /**
             * Braze SDK code
             */
            7 -> {
                a0_2.b(params as FeatureFlag)
            }
            8 -> {
                // Here params is itself the a0_2 instance handed to that class's own static
                // member.
                a0_2.a(params as a0_2)
            }
            9 -> {
                com.braze.managers.b_2.a(params as com.braze.managers.b_2)
            }
            10 -> {
                com.braze.managers.h.a(params as com.braze.managers.h)
            }
            11 -> {
                i0_2.a(params as com.braze.models.push.a_2)
            }
            12 -> {
                r_2.e(params as l_2)
            }
            13 -> {
                y_2.b(params as com.braze.models.dust.e_2)
            }
            14 -> {
                y_2.a(params as com.braze.models.dust.d_2)
            }
            15 -> {
                AttributionData.a(params as JSONException)
            }
            16 -> {
                BrazeFirebaseMessagingService.Companion.g(params as RemoteMessage)
            }
            17 -> {
                BrazeNotificationActionUtils.a(params as BrazeNotificationPayload.ActionButton)
            }
            18 -> {
                BrazeNotificationStyleFactory.Companion.r(params as BrazeNotificationPayload.ConversationMessage)
            }
            19 -> {
                BrazeNotificationUtils.ae(params as NotificationChannel)
            }
            20 -> {
                BrazePushReceiver.Companion.d(params as NotificationManagerCompat)
            }
            21 -> {
                com.braze.requests.h.a(params as n_2)
            }
            22 -> {
                com.braze.requests.framework.b_2.a(params as com.braze.requests.framework.h)
            }
            23 -> {
                com.braze.requests.framework.e_2.a(params as com.braze.requests.framework.g)
            }
            24 -> {
                com.braze.requests.framework.f_2.b(params as com.braze.models.response.g)
            }
            25 -> {
                com.braze.requests.framework.f_2.b(params as com.braze.models.response.a_2)
            }
            26 -> {
                com.braze.requests.framework.queue.d_2.a(params as m_2)
            }
            27 -> {
                com.braze.requests.util.b_2.a(params as com.braze.requests.util.b_2)
            }
            28 -> {
                // This is the only SDK branch with an extra argument: true is passed ahead of the
                // CardKey.
                p_2.a(true, params as CardKey)
            }
            else -> {
                // Any kind outside 0 to 28, including negatives, lands here and requires params to
                // be an f_2 instance from the trigger actions package.
                com.braze.triggers.actions.f_2.a(params as com.braze.triggers.actions.f_2)
            }
        }
    }
}
