/*
 * Converts a loaded page of MediaItem into MediaEntry values tagged with categoryId and offers
 * them to the target FlowHolderImpl as one PageResult, together with hasMore and pageNumber.
 */
package listing

import app.channel.FlowHolder
import app.channel.FlowHolderImpl
import app.flow.MediaEntry
import app.flow.PageResult
import app.media.MediaItem

class MappedResultCallback(val target: FlowHolder, val pageNumber: Int, val categoryId: Long) : Function2<ArrayList<MediaItem>, Boolean, Unit> {
    override fun invoke(result: ArrayList<MediaItem>, hasMore: Boolean)  {
        (target as FlowHolderImpl).offer(PageResult(result.map { MediaEntry(it.idOnCloud, categoryId, it.createdAt, it.path) }, hasMore, pageNumber))
    }
}
