package cardmessage

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holder of a basket group's card message row; a tap opens the card message sheet for the group. */
open class CardMessageGroupViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
