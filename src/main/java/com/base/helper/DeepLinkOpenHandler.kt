/*
 * Holds the exception type that carries a deep-link failure message.
 */
package com.base.helper

class DeepLinkOpenHandler {
    data class DeepLinkException(override val message: String?) : Exception()
}
