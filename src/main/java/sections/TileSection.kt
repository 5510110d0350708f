package sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a section laid out as a grid of tiles. */
abstract class TileSection(view: View) : RecyclerView.ViewHolder(view)
