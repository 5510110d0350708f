// Stand-ins for an SDK's internal page loader and the holder that delegates to it.
package paging

import events.EventContext

interface PageLoader {
    fun loadPage(context: EventContext, page: Int, force: Boolean)
}

class PageLoaderHolder(val delegate: Any?)
