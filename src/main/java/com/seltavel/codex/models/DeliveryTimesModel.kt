/*
 * One selectable delivery time: display text, an integer value, and disabled and selected flags.
 * All four decide equality and hash.
 */
package com.seltavel.codex.models

class DeliveryTimesModel {
    /**
     * These flags are private and have no accessors, yet they still affect equals and hashCode.
     * Two times with the same text and value but different selection state are not equal.
     */
    private var disabled: Boolean = false
    private var selected: Boolean = false
    lateinit var text: String
        private set
    var value: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryTimesModel) return false

        if (disabled != other.disabled) return false
        if (selected != other.selected) return false
        if (text != other.text) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = disabled.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + text.hashCode()
        // The Int value is added directly rather than through hashCode, which gives the same
        // result for an Int.
        result = 31 * result + value
        return result
    }

    override fun toString(): String {
        return "DeliveryTimesModel(disabled=$disabled, selected=$selected, text=$text, value=$value)"
    }


}
