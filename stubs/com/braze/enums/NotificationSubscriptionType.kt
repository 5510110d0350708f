// Stand-in for the Braze SDK's NotificationSubscriptionType enum (not served by any registry): its values only.
package com.braze.enums

enum class NotificationSubscriptionType {
    OPTED_IN, SUBSCRIBED, UNSUBSCRIBED
}
