package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider line drawn between the rows of a vertical list (the theme's list divider). */
open class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
