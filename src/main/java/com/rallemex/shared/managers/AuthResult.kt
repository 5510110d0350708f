/*
 * Holds the outcome of an authentication step: a logged-in flag and a processing name. It can be
 * rebuilt from a Bundle whose entries use the string keys declared in the companion.
 */
package com.rallemex.shared.managers

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class AuthResult(
    val isLogged: Boolean = false,
    val processingName: String = ""
) {
    companion object {
        const val KEY = "Result.Auth"
        const val KEY_NEXT_PAGE = "Result.Auth.NextPage"
        const val KEY_IS_LOGGED = "Result.Auth.IsLogged"
        const val KEY_PROCESS_NAME = "Result.Auth.ProcessName"

        const val PROCESS_NAME = "Result.Auth.DeepLink"

        /**
         * If a key is missing, the result falls back to false and an empty name, which match the
         * constructor defaults.
         */
        fun fromBundle(bundle: Bundle) = AuthResult(
            isLogged = bundle.getBoolean(KEY_IS_LOGGED),
            processingName = bundle.getString(KEY_PROCESS_NAME).orEmpty()
        )
    }
}
