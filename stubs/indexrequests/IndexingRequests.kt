// Stand-in for the Facebook SDK's codeless indexing request builder (no request is built here).
package indexrequests

object IndexingRequests {
    @JvmStatic fun build(tree: String, credential: Any?, applicationId: String): Any? = null
}
