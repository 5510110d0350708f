package app.productdetail

import androidx.recyclerview.widget.RecyclerView
import app.binding.SheetBinding

/** One seller offer row of [OtherSellerAdapter]; its views are the fields of [binding]. */
class OtherSellerHolder(val binding: SheetBinding) : RecyclerView.ViewHolder(binding.root)
