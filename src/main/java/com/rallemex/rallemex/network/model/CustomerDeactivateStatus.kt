/*
 * Maps integer deactivation result codes to status values.
 */
package com.rallemex.rallemex.network.model

enum class CustomerDeactivateStatus(val code: Int) {
    Confirm(1),
    Deactivated(2),
    Redirect(3),
    Error(4);

    companion object {
        /**
         * Any code with no matching constant, such as 0 or 7, yields Error.
         */
        fun from(code: Int): CustomerDeactivateStatus {
            return values().firstOrNull { it.code == code } ?: Error
        }
    }
}
