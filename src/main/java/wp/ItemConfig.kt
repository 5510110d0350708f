package wp

import androidx.recyclerview.widget.DiffUtil

/** A list diff over items of any type, for adapters whose rows are of several types. */
abstract class ItemConfig : DiffUtil.ItemCallback<Any>()
