/*
 * Shows a slider section as a horizontal RecyclerView that snaps one page at a time, with a circle
 * indicator following the snapped page. The adapter and layout manager are created on first use
 * and then reused. Each bind sets the container's aspect ratio and attaches the adapter, snap
 * helper and indicator, then loads the section's items.
 */
package home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiKindBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder
import app.ui3.createLinearLayoutManager
import app.ui3.setAdapterAndLayoutManager
import me.relex.circleindicator.CircleIndicator2
import androidx.recyclerview.widget.PagerSnapHelper

class SliderHolder(homeAdapter: HomeAdapter, val binding: MultiKindBinding) :
  BindingViewHolder(binding) {
  /**
   * Clicks on pages reach the HomeAdapter's clickListener through this adapter.
   */
  val sliderAdapter: SliderAdapter by lazy { SliderAdapter(callback = homeAdapter.clickListener) }
  val layoutManager: LinearLayoutManager by lazy { createLinearLayoutManager(horizontal = true) }
  val snapHelper: PagerSnapHelper = PagerSnapHelper()

  override fun bindItem(item: Any) {
    bindData(item as HomeSection.Slider)
  }

  fun bindData(content: HomeSection.Slider) {
    binding.aspectRatioLayout.setAspectRatio(content.ratio)
    val recyclerView = binding.second as RecyclerView
    recyclerView.setAdapterAndLayoutManager(adapter = sliderAdapter, layoutManger = layoutManager)
    snapHelper.attachToRecyclerView(recyclerView)
    sliderAdapter.setItems(content.ratio, content.items)
    val indicatorView = binding.first as CircleIndicator2
    indicatorView.attachToRecyclerView(recyclerView, snapHelper)
  }
}
