/*
 * Settings for debug logging, off by default, with a log tag.
 */
package com.rallemex.corev2.transformers

data class DebugConfig(
    val enabled: Boolean = false,
    val tagName: String = "RxNetworkTransformer"
)
