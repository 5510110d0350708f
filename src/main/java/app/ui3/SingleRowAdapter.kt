package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One row made from [inflate] and filled by [bind] with the item last given to [setItem]; no row
 * while the item is null.
 */
class SingleRowAdapter<B : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val bind: (B, T) -> Unit
) : RecyclerView.Adapter<SingleRowAdapter.Holder<B>>() {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private var item: T? = null

    fun setItem(item: T?) {
        val had = this.item != null
        this.item = item
        when {
            had && item == null -> notifyItemRemoved(0)
            !had && item != null -> notifyItemInserted(0)
            item != null -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (item == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<B> =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        item?.let { bind(holder.binding, it) }
    }
}
