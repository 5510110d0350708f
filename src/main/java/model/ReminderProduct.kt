package model

/** A product that the reminder products sheet offers; a tap opens its link. */
data class ReminderProduct(val linkAlias: String?)
