package app.common.markers

import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

/** The search list's recommended-link row; a tap opens the link with [navController]. */
open class RecommendationItemViewHolder(view: View, val navController: NavController) : RecyclerView.ViewHolder(view)
