package viewholders

import databinding.TextItemBinding
import holders.BindingHolder

/** A text row (TextItemBinding) whose text the user can select. */
class TextItemHolder(binding: TextItemBinding) : BindingHolder(binding)
