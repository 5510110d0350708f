package app.inject

import app.order2.NoData

/** The orders content when a first page holds no orders: the no-data text and image to show. */
data class DatePickerFlags(val noData: NoData?) : ContentState()
