// Stand-in for Google Analytics for Firebase's FirebaseAnalytics (not served by any registry); events stay in memory (a = the measurement client); nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.BE
import com.google.android.gms.internal.measurement.BK

/**
 * Appends each logged event to the in-memory list of a, where the real SDK uploads it to
 * Analytics; setUserProperty and setAnalyticsCollectionEnabled do nothing here.
 */
class FirebaseAnalytics private constructor() {
    @JvmField val a = BK()
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) = a.c(BE(a, null, name, params, true))

    fun setUserId(id: String?) { userId = id }

    fun setUserProperty(name: String, value: String?) {}

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {}

    object Param {
        const val CURRENCY = "currency"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEMS = "items"
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val PURCHASE = "purchase"
        const val ADD_TO_CART = "add_to_cart"
        const val VIEW_ITEM = "view_item"
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
        const val SEARCH = "search"
    }

    companion object {
        private val instance = FirebaseAnalytics()
        @JvmStatic fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
