package holders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row that keeps the view binding it was built from; its item view is the binding's root. */
open class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
