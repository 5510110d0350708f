package app.apihandler

/**
 * Every field has a default, so DebugConfig() gives a disabled setup.
 * Defaults match debugConfig(), so both ways of building it agree.
 */
data class DebugConfig(
    val enabled: Boolean = false,
    val tagName: String = "RxNetworkTransformer"
)
