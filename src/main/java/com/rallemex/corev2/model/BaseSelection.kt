/*
 * Abstract base for a selectable item with id, label and selected flag.
 */
package com.rallemex.corev2.model

abstract class BaseSelection {
    abstract val selectionId: Int
    abstract val selectionLabel: String
    abstract val selectionIsSelected: Boolean
}
