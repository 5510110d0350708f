package app.apihandler

/**
 * Defaults match debugConfig(), so both ways of building it agree.
 */
data class DebugConfig(
    val enabled: Boolean = false,
    val tagName: String = "RxNetworkTransformer"
)
