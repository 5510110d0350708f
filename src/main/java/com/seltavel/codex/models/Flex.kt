/*
 * Holds four optional text fields for a titled block with highlight, description and tooltip, and
 * compares instances by all four.
 */
package com.seltavel.codex.models

class Flex {
	var title: String? = null
	var highLightedTitle: String? = null
	var description: String? = null
	var tooltip: String? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Flex) return false

		if (title != other.title) return false
		if (highLightedTitle != other.highLightedTitle) return false
		if (description != other.description) return false
		if (tooltip != other.tooltip) return false

		return true
	}

	override fun hashCode(): Int {
		// Kotlin's hashCode on a nullable value gives 0 for null, so unset fields still hash
		// consistently with equals.
		var result = title.hashCode()
		result = 31 * result + highLightedTitle.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + tooltip.hashCode()
		return result
	}

	override fun toString(): String {
		return "Flex(title=$title, highLightedTitle=$highLightedTitle, description=$description, tooltip=$tooltip)"
	}


}
