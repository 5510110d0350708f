/*
 * Handles the push-opened broadcast. It marks the user as arriving from marketing and flags
 * favorite-product pushes. It then either passes a bare URI to the Braze deeplink handler or
 * restarts the app at the splash screen with the page link.
 */
package com.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.rallemex.rallemex.ui.splash.SplashActivity
import com.rallemex.shared.managers.AnalyticsManager
import app.component.InjectingBroadcastReceiver

class AppboyBroadcastReceiver : InjectingBroadcastReceiver() {

    /**
     * Both lateinit fields must be assigned before the push-opened branch runs, or reading them
     * throws.
     */
    lateinit var applicationContext: Context
    lateinit var analyticsManager: AnalyticsManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action: String? = intent.action
        if (action == "com.braze.push.intent.NOTIFICATION_OPENED") {
            // Handle push notification was opened event
            val extras: Bundle? = intent.getBundleExtra("extra")

            analyticsManager.setIsUserComesWithMarketing(true)

            val isFavoriteProductPush = extras?.getString("isFavoriteProductPush")
            // Any non-empty value counts, so even the string "false" sets the open-product flag.
            if (!isFavoriteProductPush.isNullOrEmpty()){
                analyticsManager.setIsComesWithOpenProductPush(true)
            }

            val link: String? = extras?.getString("page")
            val uriAction = intent.getStringExtra("uri")

            // The Braze handler is used only when a URI exists and no page is given. For example,
            // page "x" together with any URI goes to the splash path.
            if (!uriAction.isNullOrEmpty() && link.isNullOrEmpty()) {
                BrazeDeeplinkHandler.getInstance().gotoUri(context, UriAction(Uri.parse(uriAction), Bundle.EMPTY, false, Channel.PUSH))
            } else {
                val pageIntent = Intent(applicationContext, SplashActivity::class.java)
                // Clearing the task restarts the app from the splash screen. The link, which may
                // be null, is passed as both the action and the deep_link extra.
                pageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                pageIntent.action = link
                pageIntent.putExtra("deep_link", link)
                pageIntent.putExtra("From.Notification", true)
                applicationContext.startActivity(pageIntent)
            }
        }
    }

}
