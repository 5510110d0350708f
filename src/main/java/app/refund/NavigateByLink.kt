/*
 * A Frame asking the screen to navigate to the given link.
 */
package app.refund

data class NavigateByLink(
    val link: String
) : Frame
