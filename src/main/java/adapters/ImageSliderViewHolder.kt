package adapters

import androidx.viewbinding.ViewBinding
import app.ui2.BindingViewHolder

/** One image row of an [ImageSliderAdapter]. */
abstract class ImageSliderViewHolder(binding: ViewBinding) : BindingViewHolder(binding)
