package app.ui2

import androidx.viewbinding.ViewBinding

/**
 * A row built from a view binding: its item view is the binding's root.
 */
abstract class BindingViewHolder(binding: ViewBinding) : BaseViewHolder(binding.root)
