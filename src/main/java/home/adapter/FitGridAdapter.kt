/*
 * Inner adapter for one fit-grid section. FitGridHolder fills items and aspectRatio and then
 * refreshes it. Each cell is a network image view bound by FitGridItemHolder, which reads the
 * shared aspectRatio from this adapter rather than from the element.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchViewBinding
import app.model6.HomeSectionElement
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class FitGridAdapter(val callback: HomeItemClickCallback) :
  StateRestoringAdapter() {
  /**
   * Shared by every cell. It stays 0 until the owning holder copies the section's ratio in.
   */
  var aspectRatio: Float = 0f
  val items = ArrayList<HomeSectionElement>()

  override fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): FitGridItemHolder {
    // The layout root must itself be the image view, or the cast below throws.
    val view = inflater.inflate(R.layout.list_item_home_fit_grid_item, parent, false)
      ?: throw NullPointerException("rootView")
    val imageView = view as NetworkImageView
    val binding = SearchViewBinding(imageView, imageView, 2)
    return FitGridItemHolder(this, binding)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as FitGridItemHolder).bindData(items[position])
  }
}
