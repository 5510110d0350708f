/*
 * Holds web, app and original links with a browser flag. getPreferredLink picks which web-facing
 * link to use.
 */
package com.seltavel.codex.models

class DeepLinkModel(
	private val webLink: String?,
	val appLink: String?,
	val shouldOpenBrowser: Boolean,
	private val originalLink: String?) {

	/**
	 * originalLink wins whenever it has any characters, even only spaces. Null or empty falls back
	 * to webLink, which may itself be null. For example, originalLink "" and webLink "x" give "x".
	 */
	fun getPreferredLink(): String? {
		return if (originalLink.isNullOrEmpty()) {
			webLink
		} else {
			originalLink
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DeepLinkModel) return false

		if (webLink != other.webLink) return false
		if (appLink != other.appLink) return false
		if (shouldOpenBrowser != other.shouldOpenBrowser) return false
		if (originalLink != other.originalLink) return false

		return true
	}

	override fun hashCode(): Int {
		var result = webLink?.hashCode() ?: 0
		result = 31 * result + (appLink?.hashCode() ?: 0)
		result = 31 * result + shouldOpenBrowser.hashCode()
		result = 31 * result + (originalLink?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "DeepLinkModel(webLink=$webLink, appLink=$appLink, shouldOpenBrowser=$shouldOpenBrowser, originalLink=$originalLink)"
	}
}
