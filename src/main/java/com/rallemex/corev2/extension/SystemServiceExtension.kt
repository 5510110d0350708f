/*
 * Context shortcuts that build a new AutofillManagerCompat on each access and fetch the clipboard
 * service.
 */
package com.rallemex.corev2.extension

import android.content.ClipboardManager
import android.content.Context
import com.rallemex.corev2.util.AutofillManagerCompat

/**
 * Backward compatible implementation of [android.view.autofill.AutofillManager]
 */
val Context.autofillManager : AutofillManagerCompat
    get() = AutofillManagerCompat(this)

/**
 * Null when the returned service is not a ClipboardManager.
 */
val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
