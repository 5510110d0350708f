package app.common.markers

import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

/** The search list's GarvaDex banner row; a tap opens the banner's link with [navController]. */
open class GarvaDexViewHolder(view: View, val navController: NavController) : RecyclerView.ViewHolder(view)
