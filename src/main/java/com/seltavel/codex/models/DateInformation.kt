/*
 * Holds a delivery text and a message that Gson fills through their serialized names. Equality and
 * hashing cover message, deliveryText and updateButton.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class DateInformation {
	@SerializedName("deliveryText")
	private var deliveryText: String? = null
		private set

	/**
	 * lateinit: reading message before it is set throws, and that includes equals, hashCode and
	 * toString.
	 */
	@SerializedName("message")
	lateinit var message: String
		private set

	private var updateButton = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DateInformation) return false

		if (message != other.message) return false
		if (deliveryText != other.deliveryText) return false
		if (updateButton != other.updateButton) return false

		return true
	}

	override fun hashCode(): Int {
		var result = message.hashCode()
		result = 31 * result + (deliveryText?.hashCode() ?: 0)
		result = 31 * result + updateButton.hashCode()
		return result
	}

	override fun toString(): String {
		return "DateInformation(message=$message, deliveryText=$deliveryText, updateButton=$updateButton)"
	}
}
