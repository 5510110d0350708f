/*
 * Holds four description strings and an integer target status, with value equality and text
 * output. Setters are private, so only this class can assign the values.
 */
package com.seltavel.codex.models

class SwitchSearchDescription {

    /**
     * All four strings are lateinit. Reading one before it is assigned throws
     * UninitializedPropertyAccessException. equals, hashCode and toString read every one of them,
     * so they throw as well while any is unset.
     */
    lateinit var descriptionText : String
        private set

    lateinit var descriptionBoldText : String
        private set

    lateinit var choiceText: String
        private set

    lateinit var underLineChoiceText : String
        private set

    /**
     * Defaults to 0. It is compared by value in equals and mixed into hashCode.
     */
    var targetSwitchStatus = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchSearchDescription) return false

        if (descriptionText != other.descriptionText) return false
        if (descriptionBoldText != other.descriptionBoldText) return false
        if (choiceText != other.choiceText) return false
        if (underLineChoiceText != other.underLineChoiceText) return false
        if (targetSwitchStatus != other.targetSwitchStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptionText.hashCode()
        result = 31 * result + descriptionBoldText.hashCode()
        result = 31 * result + choiceText.hashCode()
        result = 31 * result + underLineChoiceText.hashCode()
        result = 31 * result + targetSwitchStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchSearchDescription(descriptionText=$descriptionText, descriptionBoldText=$descriptionBoldText, " +
                "choiceText=$choiceText, underLineChoiceText=$underLineChoiceText, targetSwitchStatus=$targetSwitchStatus)"
    }
}
