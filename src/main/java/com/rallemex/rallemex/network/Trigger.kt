/*
 * Trigger values: either the reminder list changed, or nothing did.
 */
package com.rallemex.rallemex.network

sealed interface Trigger {
    data object ReminderListChanged : Trigger
    data object None : Trigger
}
