package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One image row of an [ImageSliderAdapter]. */
abstract class ImageSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
