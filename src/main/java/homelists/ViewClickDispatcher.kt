package homelists

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cytalia.DropDownSheetDialog
import app.cytalia.SelectionDialogModel
import com.rallemex.rallemex.R

/** The filter sheet header's clear button ([kind] 12): clears every choice and shows the list again. */
class ViewClickDispatcher(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = first as DropDownSheetDialog?
        (second as List<*>?)?.forEach { (it as SelectionDialogModel).selected = false }
        sheet?.findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
    }
}
