/*
 * Size helpers that return the larger of the system inset size and the size of the inset stored at
 * index 519.
 */
package app.ui3

import insets.WindowInsets2

fun WindowInsets2.maxWidth(): Int {
    val imeInsets = storage[519]
    return maxOf(systemWidth(), imeInsets.width)
}

fun WindowInsets2.maxHeight(): Int {
    val imeInsets = storage[519]
    return maxOf(systemHeight(), imeInsets.height)
}
