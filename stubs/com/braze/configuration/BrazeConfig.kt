// Stand-in for the Braze SDK's BrazeConfig (customer-engagement SDK, not served by any registry);
// holds the configured values only, sends nothing.
package com.braze.configuration

class BrazeConfig private constructor(
    val apiKey: String?,
    val customEndpoint: String?,
    val handlePushDeepLinksAutomatically: Boolean,
    val isFirebaseCloudMessagingRegistrationEnabled: Boolean,
    val firebaseCloudMessagingSenderIdKey: String?,
) {
    class Builder {
        private var apiKey: String? = null
        private var customEndpoint: String? = null
        /**
         * Both flags here build as false when never set, whereas the real SDK keeps an unset
         * option unset and falls back to its resource configuration.
         */
        private var handlePushDeepLinks = false
        private var fcmEnabled = false
        private var fcmSenderId: String? = null

        fun setApiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }
        fun setCustomEndpoint(endpoint: String): Builder = apply { customEndpoint = endpoint }
        fun setHandlePushDeepLinksAutomatically(value: Boolean): Builder = apply { handlePushDeepLinks = value }
        fun setIsFirebaseCloudMessagingRegistrationEnabled(value: Boolean): Builder = apply { fcmEnabled = value }
        fun setFirebaseCloudMessagingSenderIdKey(key: String): Builder = apply { fcmSenderId = key }
        fun build(): BrazeConfig = BrazeConfig(apiKey, customEndpoint, handlePushDeepLinks, fcmEnabled, fcmSenderId)
    }
}
