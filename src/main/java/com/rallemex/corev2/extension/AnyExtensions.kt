/*
 * Small null checks, plus a cast that gives null instead of throwing.
 */
package com.rallemex.corev2.extension

fun <T> T.isNotNull() = this != null

fun Any?.isNull() = this == null

inline fun <reified T> Any?.asOrNull(): T? {
    return if (this !is T) {
        null
    } else {
        this
    }
}
