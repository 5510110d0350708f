package app.apihandler

/**
 * Every field has a default, so DebugConfig() gives a disabled setup.
 */
data class DebugConfig(
    val enabled: Boolean = false,
    val tagName: String = "RxNetworkTransformer"
)
