package app.similar

import app.model6.ReminderOrderDetail

/** The similar items of an order reminder, with the row's switch and title. */
data class SimilarItemsState(
    val detail: ReminderOrderDetail,
    val isEnabled: Boolean,
    val items: List<*>,
    val title: String
)
