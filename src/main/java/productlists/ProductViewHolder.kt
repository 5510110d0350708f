package productlists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A product row of a product list. */
class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
