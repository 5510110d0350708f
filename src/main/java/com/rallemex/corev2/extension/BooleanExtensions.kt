/*
 * Helpers that index arrays and lists by a Boolean, give defaults for nullable Booleans, and pick
 * one of two values by a flag.
 */
package com.rallemex.corev2.extension

/**
 * False reads index 0 and true reads index 1, so the receiver needs at least two items or the read
 * throws.
 */
operator fun <T> Array<T>.get(value: Boolean) = if (value) this[1] else this[0]

operator fun <T> List<T>.get(value: Boolean) = this[if (value) 1 else 0]

fun Boolean?.getOrFalse() = this ?: false

fun Boolean?.getOrTrue() = this ?: true

fun Boolean?.isTrue() = this == true

fun Boolean?.isFalse() = this == false

fun <T : Any> Boolean.take(takeTrue: T, takeFalse: T) = (if (this) takeTrue else takeFalse)

fun <T> Boolean.takeNullable(takeTrue: T?, takeFalse: T?) = (if (this) takeTrue else takeFalse)
