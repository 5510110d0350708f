/*
 * UI state holding a link and an optional campaign id.
 */
package app.coupons2

data class OnNavigate(val link: String, val campaignId: String?) : UiState()
