/*
 * Contract for sending an event made of a class name and a message.
 */
package com.rallemex.corev2.managers

interface FlipperNavigationUtils {
    fun sendEvent(className: String, message: String)
}
