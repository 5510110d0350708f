/*
 * Header content for one step: title, icon and skip visibility.
 */
package app.garvadex

data class HeaderState(val title: String, val icon: String, val isSkipVisible: Boolean)
