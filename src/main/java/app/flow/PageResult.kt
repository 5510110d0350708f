/*
 * One page of loaded items, its page number and whether more remain.
 */
package app.flow

data class PageResult(@JvmField val data: List<Any?>, @JvmField val page: Int, @JvmField val hasMore: Boolean) {
    override fun toString(): String {
        return "PagingData(data=$data, page=$page, hasMore=$hasMore)"
    }
}
