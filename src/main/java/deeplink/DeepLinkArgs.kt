package deeplink

/**
 * The parts of an app link as the router reads them: the route (first path segment), the link
 * value, the query string and the whole link.
 */
data class DeepLinkArgs(
    val activityId: String,
    val link: String,
    val querystring: String,
    val deepLink: String
)
