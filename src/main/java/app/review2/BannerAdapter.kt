package app.review2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R

import app.model6.HomeSection
import app.ui2.StateRestoringAdapter

class BannerAdapter : StateRestoringAdapter() {
    val items = ArrayList<HomeSection.Banner2>()
    var listener: ((HomeSection.Banner2) -> Unit)? = null

    // Endless carousel: positions wrap around the items
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val view = inflater.inflate(R.layout.list_item_carousel_banner, parent, false)
            ?: throw NullPointerException("rootView")
        // The banner image is the row's root, so it is both root and image of the binding.
        val bannerView = view as NetworkImageView
        return BannerViewHolder(this, OrderBannerBinding(bannerView, bannerView, 3))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The modulo maps the endless position range back onto the items; with 3 items, position 7
        // shows item 1.
        val item = items[position % items.size]
        (holder as BannerViewHolder).bind(item)
    }
}
