// Stand-ins for the Braze SDK's in-app "Braze actions" steps (not served by any registry): the step's
// data and the per-user lambdas of the steps the app's copied callbacks call, under their obfuscated
// names. Each only returns Unit; nothing is stored or sent.
package com.braze.ui.actions.brazeactions.steps

import com.braze.BrazeUser

/** One step's data: its arguments as read from the action's JSON. */
open class StepData(@JvmField val args: List<Any?> = emptyList()) {
    companion object {
        /** Runs [data]'s step through [runner]; nothing to run here. */
        @JvmStatic fun e(runner: Any?, data: StepData?) = Unit

        /** The log line for [data] with its arguments in [range]. */
        @JvmStatic fun e(range: IntRange, data: StepData): String = "StepData: e $range $data"
    }
}

object SetCustomUserAttributeStep {
    @JvmStatic fun a(data: StepData?, value: Any?, user: BrazeUser?) = Unit
}

object RemoveFromCustomAttributeArrayStep {
    @JvmStatic fun a(data: StepData?, user: BrazeUser?) = Unit
}

object AddToSubscriptionGroupStep {
    @JvmStatic fun a(groupId: String?, user: BrazeUser?) = Unit
}

object RemoveFromSubscriptionGroupStep {
    @JvmStatic fun a(groupId: String?, user: BrazeUser?) = Unit
}

object SetEmailSubscriptionStep {
    @JvmStatic fun a(subscriptionType: Any?, user: BrazeUser?) = Unit
}

object SetPushNotificationSubscriptionStep {
    @JvmStatic fun b(subscriptionType: Any?, user: BrazeUser?) = Unit
}

object AddToCustomAttributeArrayStep {
    @JvmStatic fun a(key: String?, value: Any?, user: BrazeUser?) = Unit
}
