package app.review2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.rallemex.rallemex.databinding.ListItemCarouselBannerBinding

import app.model6.HomeSection
import app.ui2.StateRestoringAdapter

class BannerAdapter : StateRestoringAdapter<BannerViewHolder>() {
    val items = ArrayList<HomeSection.Banner2>()
    var listener: ((Any) -> Unit)? = null

    // Endless carousel: positions wrap around the items
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val binding = ListItemCarouselBannerBinding.inflate(inflater, parent, false)
        return BannerViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

        // The modulo maps the endless position range back onto the items; with 3 items, position 7
        // shows item 1.
        val item = items[position % items.size]
        holder.bind(item)
    }
}
