package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * The real-time widget row: a title over a subtitle.
 */
data class SellerTitleData(val title: CharSequence?, val subtitle: CharSequence?) : DetailItem(DetailIds.REAL_TIME_WIDGET) {
    override fun areContentsTheSame(newItem: DetailItem): Boolean = newItem == this
}
