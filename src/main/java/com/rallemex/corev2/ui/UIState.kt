/*
 * An abstract UI state base, built with optional text (default null) and visibility (default
 * true).
 */
package com.rallemex.corev2.ui

abstract class UIState(
    text: String? = null,
    isVisible: Boolean = true
)
