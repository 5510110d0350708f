package app.config

import androidx.recyclerview.widget.RecyclerView

/** The RecyclerView row layout params, under the package these adapters import them from. */
typealias RecyclerLayoutParams = RecyclerView.LayoutParams
