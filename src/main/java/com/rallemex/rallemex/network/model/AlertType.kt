package com.rallemex.rallemex.network.model

/**
 * Kind of an alert row (info, success, warning, danger), sent as an int code.
 */
enum class AlertType(val value: Int) {
    INFO(1),
    SUCCESS(2),
    WARNING(3),
    DANGER(4);

    companion object {
        /** An unknown or missing code shows as INFO. */
        @JvmStatic
        fun fromValue(value: Int?): AlertType = entries.firstOrNull { it.value == value } ?: INFO

        @JvmStatic
        fun fromCode(code: Int?): AlertType = fromValue(code)

        @JvmStatic
        fun from(code: Int?): AlertType = fromValue(code)
    }
}
