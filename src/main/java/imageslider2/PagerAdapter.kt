/*
 * Feeds a pager of image URLs: each entry in items becomes a PagerViewHolder that loads that URL.
 * Every page is sized by the adapter's shared aspectRatio.
 */
package imageslider2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import app.ui2.StateRestoringAdapter

class PagerAdapter : StateRestoringAdapter() {

    /**
     * Shared by every page: PagerViewHolder copies it onto its image view on each bind, so all
     * pages get the same ratio.
     */
    val aspectRatio = 1.232f
    val items = ArrayList<String>()

    override fun getItemCount(): Int = items.size

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PagerViewHolder(this, OrderBannerBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PagerViewHolder).bindImage(items[position])
    }
}
