package app.adapter

import androidx.navigation.NavDirections
import com.rallemex.rallemex.productdetail.model.DetailIds

/** The footer of the reviews section: its button opens [direction] (every review). */
data class LinkItem(val direction: NavDirections) : DetailItem(DetailIds.REVIEWS_FOOTER) {
    override fun areContentsTheSame(newItem: DetailItem): Boolean = direction == (newItem as? LinkItem)?.direction
}
