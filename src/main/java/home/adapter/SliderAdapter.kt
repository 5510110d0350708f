/*
 * Inner adapter for one slider section. SliderHolder passes in a ratio and an element list through
 * setItems, which replaces the contents and refreshes everything. Each page is a network image
 * view bound by SliderItemHolder, which reads the shared aspect ratio from here.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OrderBannerBinding
import androidx.recyclerview.widget.RecyclerView
import app.model6.HomeSectionElement
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class SliderAdapter(val callback: (Any?) -> Any) :
  StateRestoringAdapter() {
  var aspectRatio: Float = 0f
  val items = ArrayList<HomeSectionElement>()

  init {
    // Stable ids let the list keep pages matched to their views across full refreshes.
    setHasStableIds(true)
  }

  override fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): SliderItemHolder {
    val view = inflater.inflate(R.layout.list_item_home_slider, parent, false)
      ?: throw NullPointerException("rootView")
    val imageView = view as NetworkImageView
    val binding = OrderBannerBinding(imageView, imageView, 2)
    return SliderItemHolder(this, binding)
  }

  fun setItems(ratio: Float, products: List<HomeSectionElement>) {
    aspectRatio = ratio
    items.clear()
    items.addAll(products)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  /**
   * Ids come from element hash codes, so elements with the same hash code, such as a repeated
   * element, share an id.
   */
  override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SliderItemHolder).bindData(items[position])
  }
}
