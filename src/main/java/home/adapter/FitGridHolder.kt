/*
 * Lays out a fit-grid section as a nested grid with one column per element. Each bind sets the
 * span count and attaches the adapter with spacing decoration. It then replaces the inner
 * adapter's items and aspect ratio and refreshes it in full.
 */
package home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchViewBinding
import app.gallery.decoration.GridSpacingDecoration
import app.model6.HomeSection
import app.ui2.BindingViewHolder
import app.ui3.createGridLayoutManager
import app.ui3.setupWithDecorator
import com.rallemex.rallemex.R

class FitGridHolder(
  homeAdapter: HomeAdapter,
  val binding: SearchViewBinding
) : BindingViewHolder(binding) {
  /**
   * Created once per holder and reused for every section this holder binds.
   */
  val adapter = FitGridAdapter(HomeItemClickCallback(homeAdapter, 1))

  override fun bindItem(item: Any) {
    bindData(item as HomeSection.FitGrid)
  }

  fun bindData(content: HomeSection.FitGrid) {
    val view = binding.searchView as RecyclerView
    val items = content.items
    // One span per element, so 3 elements give 3 columns. An existing layout manager is kept and
    // only its span count is changed.
    val spans = items.size
    val layoutManager =
      (binding.layout as RecyclerView).layoutManager ?: createGridLayoutManager(spans)

    (layoutManager as? GridLayoutManager)?.spanCount = spans
    val decoration = GridSpacingDecoration(
      itemView.context.resources.getDimensionPixelOffset(R.dimen.grid_2),
      items.size
    )

    view.setupWithDecorator(
      adapter = adapter,
      decorator = decoration,
      layoutManager = layoutManager
    )
    adapter.aspectRatio = content.ration
    // The items are replaced, not appended, because the adapter outlives each section it shows.
    adapter.items.clear()
    adapter.items.addAll(items)
    adapter.notifyDataSetChanged()
  }
}
