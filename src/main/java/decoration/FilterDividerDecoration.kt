package decoration

import android.content.Context

/** The divider between the rows of the filter list. */
class FilterDividerDecoration(context: Context) : DividerDecoration(context)
