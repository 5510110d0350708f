package com.rallemex.corev2.widget.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a bare view for items that show nothing.
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
