package com.rallemex.rallemex.ui.extensions

import androidx.fragment.app.Fragment
import app.support.TaggedHolder
import validation.FormValidator

/**
 * The form validator of a screen, built on first use. When every rule passes, [onSuccess] runs
 * (with Unit); each field that passes has its error cleared by ValidatorClearWhenSuccess.
 */
fun Fragment.validator(onSuccess: (Any?) -> Unit = {}): Lazy<FormValidator> = lazy {
    FormValidator(TaggedHolder({ onSuccess(Unit) }, ValidatorClearWhenSuccess))
}

/** The same validator for a form that is not a screen of its own (a list row's form). */
fun validator(onSuccess: (Any?) -> Unit = {}): Lazy<FormValidator> = lazy {
    FormValidator(TaggedHolder({ onSuccess(Unit) }, ValidatorClearWhenSuccess))
}
