/*
 * Tells DiffUtil how to match HomeSection items between lists: by runtime class for identity, and
 * by hash code for contents.
 */
package app.model6

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

object ItemDiffCallback : ItemConfig<HomeSection>() {
    // Contents are considered the same when the hash codes match.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: HomeSection, newItem: HomeSection): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areItemsTheSame(oldItem: HomeSection, newItem: HomeSection): Boolean {
        // Items match by runtime class alone, not by any id.
        return oldItem.javaClass == newItem.javaClass
    }
}
