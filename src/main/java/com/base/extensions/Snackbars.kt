package com.base.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.rallemex.data.models.SuccessMessageModel
import com.rallemex.rallemex.network.model.ProfileSingleAddress

/**
 * Shows [message] in a short snackbar on this view: a text as it is, a server success message or a
 * saved address by its text, an error by its message.
 */
fun View.snackbar(message: Any?) {
    val text: CharSequence = when (message) {
        is CharSequence -> message
        is SuccessMessageModel -> message.successMessage
        is ProfileSingleAddress -> message.successMessage
        is Throwable -> message.localizedMessage.orEmpty()
        else -> message?.toString().orEmpty()
    }
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT).show()
}
