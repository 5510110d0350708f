package adapter

import android.content.Context
import decoration.DividerDecoration

/**
 * The divider between the sections of a vertical list (the where-to-go receiver groups).
 */
class AdapterSection(context: Context) : DividerDecoration(context)
