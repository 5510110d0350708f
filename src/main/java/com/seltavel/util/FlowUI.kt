/*
 * Turns widget callbacks into Kotlin flows. Each collection registers its own listener inside
 * callbackFlow, pushes each new value with trySend, and removes the listener in awaitClose once
 * the collector is cancelled. Values are emitted on whatever thread the widget calls back on.
 */
package com.seltavel.util

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.SearchView
import com.rallemex.corev2.widget.CSSearchView
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the full text after every edit. Nothing is emitted until the first change, so the text
 * already in the field is not emitted.
 */
internal fun flowTextWatcher(text: TextInputEditText): Flow<String?> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // trySend never suspends inside the UI callback. If the collector falls behind and the
            // channel buffer is full, the value is dropped instead of blocking the edit.
            trySend(s?.toString())
        }
    }
    text.addTextChangedListener(textWatcher)
    // Suspends until the collector cancels, then detaches the watcher so the field no longer holds
    // a reference to the closed channel.
    awaitClose { text.removeTextChangedListener(textWatcher) }
}

internal fun queryTextChanges(view: CSSearchView): Flow<String?> = callbackFlow {
    val queryTextListener = object : SearchView.OnQueryTextListener {
        // Returning false leaves submit handling to the view's default behaviour. Submits are not
        // emitted.
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            trySend(newText)
            return true
        }
    }
    view.setOnQueryTextListener(queryTextListener)
    // Clearing the listener on close also removes anything else set on the view in the meantime.
    awaitClose { view.setOnQueryTextListener(null) }
}
