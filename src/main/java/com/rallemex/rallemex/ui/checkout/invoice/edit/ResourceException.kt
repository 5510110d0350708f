package com.rallemex.rallemex.ui.checkout.invoice.edit

/** A failure whose message is the string resource [resource]. */
open class ResourceException(val resource: Int) : Exception()

/** A failure given as a text or a string resource; the screen shows it through [resource]. */
class TextOrResourceException(val resource: Int) : Exception()
