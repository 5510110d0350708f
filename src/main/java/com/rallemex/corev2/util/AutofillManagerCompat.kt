/*
 * Wraps the system AutofillManager so callers need no API-level checks: the manager is fetched
 * lazily and only on API 26 and up, isEnabled reports false below that or when the service is
 * absent, and requestAutofill then does nothing.
 */
package com.rallemex.corev2.util

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager

/**
 * Encapsulates version checks which would otherwise be needed each time interaction with the
 * AutofillManager was needed
 */
class AutofillManagerCompat(private val context: Context) {
    private val autofillManager: AutofillManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(AutofillManager::class.java)
        } else {
            null
        }
    }

    fun isEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.isEnabled == true
        } else {
            false
        }
    }

    fun requestAutofill(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.requestAutofill(view)
        }
    }
}
