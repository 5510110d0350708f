package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// View holder that only wraps the given view.
class ItemViewHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view)
    /**
     * row is accepted but ignored, so both constructors behave the same.
     */
    constructor(view: View, row: Int) : super(view)

}
