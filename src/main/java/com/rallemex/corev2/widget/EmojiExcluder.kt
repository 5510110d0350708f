package com.rallemex.corev2.widget

import android.text.InputFilter

/**
 * Null stays null; otherwise a mutable copy, with the filter added only when none is present.
 */
fun Array<InputFilter>?.addIfEmojiExcludeFilterToCustomView(): MutableList<InputFilter>? {
    this?.toMutableList().let { filters ->
        this
            ?.any { it is EmojiExcludeFilter }
            ?.takeIf { !it }
            ?.run {
                /* only add the filter if it does not exist in any of the attached filters */
                filters?.add(EmojiExcludeFilter())
            }
        return filters
    }
}

fun Array<InputFilter>?.removeIfEmojiExcludeFilterToCustomView(): List<InputFilter>? {
    // Null stays null; every EmojiExcludeFilter is removed.
    return this?.toMutableList()?.filterNot { it is EmojiExcludeFilter }?.toList()
}

/** Disabling emoji puts the emoji filter on the field; enabling them takes it off. */
fun disableEmoji(editText: android.widget.EditText, disable: Boolean) {
    editText.filters = (if (disable) editText.filters.addIfEmojiExcludeFilterToCustomView()
    else editText.filters.removeIfEmojiExcludeFilterToCustomView())?.toTypedArray() ?: emptyArray()
}
