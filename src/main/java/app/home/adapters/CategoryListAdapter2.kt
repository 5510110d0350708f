/*
 * Shows each product category group as one row holding a nested horizontal list of stories.
 * Creating a row inflates a layout whose root is itself the RecyclerView. Binding maps the group's
 * subcategories to story models and hands them to the holder's story adapter, after attaching that
 * adapter and the holder's decorator to the list.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPairBinding2
import app.productlist.ProductListHandler
import app.model6.ProductCategoryModel as SubCategoryGroup
import home.adapter.Story as StoryModel
import app.ui3.setupWithDecorator
import com.rallemex.rallemex.R

class CategoryListAdapter2(val listener: ProductListHandler) : BaseListAdapter() {
    override fun getItemViewType(position: Int): Int {
        // Every position uses the same layout, so all rows share one view type.
        return R.layout.product_list_category_layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductListViewHolder
        val storyAdapter = holder.adapter
        // A position past the end, or a null item, leaves the row unbound. A non-null item of
        // another type throws ClassCastException.
        val group = items.getOrNull(position) as SubCategoryGroup? ?: return
        // The adapter and decorator are set up before setStories, so the nested list has its
        // adapter when the new stories arrive.
        holder.binding.primaryList.setupWithDecorator(
            storyAdapter.value,
            holder.layoutManager,
            holder.decorator.value
        )
        // Each subcategory becomes a story; a null name and link become empty strings, and the
        // position is passed as text, so 12 becomes "12".
        val modelList = group.subCategoryList.map { subCategory ->
            StoryModel(
                subCategory.id,
                subCategory.imagePath,
                subCategory.name ?: "",
                subCategory.link ?: "",
                subCategory.backgroundColor,
                subCategory.position.toString(),
                subCategory.promotionId,
            )
        }
        storyAdapter.value.setStories(modelList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_list_category_layout, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a RecyclerView. The same view fills both the root and the list
        // slot of the binding.
        val recyclerView = view as RecyclerView
        return ProductListViewHolder(
            this,
            RecyclerPairBinding2(recyclerView, recyclerView, 2)
        )
    }
}
