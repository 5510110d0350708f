/*
 * Wraps the platform autofill service so callers can check for and trigger autofill without their
 * own API-level checks. The manager is resolved lazily on first use through the companion
 * function. Each public method checks the API level again before it reads the manager, so on older
 * devices it returns false or does nothing.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager

/**
 * Autofill integration for Android 8.0+.
 */
class AutofillHelper(private val context: Context) {

    /**
     * Lazy, so getSystemService runs only on first access; it passes this so the companion can
     * read the private context.
     */
    private val autofillManagerLazy = lazy { getAutofillManager(this) }
    private val autofillManager by autofillManagerLazy

    fun isAutofillEnabled(): Boolean {
        // The version check short-circuits before the lazy manager is read, and a null manager
        // yields false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
               autofillManager?.isEnabled == true
    }

    fun requestAutofill(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.requestAutofill(view)
        }
    }

    companion object {
        /**
         * Resolves the [AutofillManager] system service, which only exists from Android 8.0.
         */
        fun getAutofillManager(helper: AutofillHelper): AutofillManager? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val managerClass = AutofillManager::class.java
                helper.context.getSystemService(managerClass)
            } else {
                null
            }
        }

    }
}
