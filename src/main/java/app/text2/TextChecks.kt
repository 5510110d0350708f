package app.text2

/**
 * True for text with at least one character.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
