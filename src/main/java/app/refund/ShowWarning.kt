/*
 * A Frame carrying a Notification to show as a warning.
 */
package app.refund

import com.rallemex.rallemex.network.model.order.Notification

data class ShowWarning(val notification: Notification) : Frame
