/*
 * Shows a bottom sheet with an optional title, a header and a checkbox list of
 * SelectionDialogModel options, and hands the adapter's items to onItemSelected when Apply is
 * pressed. All setup runs in init, after setContentView, so each findViewById searches that
 * layout. The list adapter is built lazily and first read when the RecyclerView is bound. Apply
 * reads that same instance, so it reports the list as it stands when pressed.
 */
package app.cytalia

import app.actions.DispatchAction
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSSearchView
import com.google.android.material.button.MaterialButton
import app.dispatch.CallbackDispatcher
import listeners.LayoutChangeHandler
import app.ui3.addContentToBottomSheet
import app.ui3.getDimensionSize

/**
 * Initial peek height is set to the root view's measured height once it has been laid out.
 */
class DropDownSheetDialog(
    context: Context,
    title: String,
    items: ArrayList<SelectionDialogModel>

    ) : BottomSheetDialog(context, R.style.CS_Sheet_Dialog_Dropdown),

        androidx.lifecycle.DefaultLifecycleObserver {

    /** Told the options with their selection when one is picked (a non-dismissable sheet closes then). */
    var onItemSelected: ((Any?) -> Any?)? = null

    val dismissable = true
    /**
     * The DispatchAction initializer runs on the first read of value. Each use casts the result to
     * FilterItemAdapter, so the initializer must return one or the cast throws.
     */
    internal val adapter = lazy(DispatchAction(7, this, items))

    init {
        behavior.setBottomSheetCallback(null)
        setContentView(R.layout.dialog_drop_down_sheet)
        // An empty title hides the title view instead of leaving a blank line. The title still
        // goes to headerBinder below.
        if (title.length > 0) {
            findViewById<TextView?>(R.id.title)?.apply {
                setVisibility(View.VISIBLE)
                setText(title)
            }
        } else {
            findViewById<TextView?>(R.id.title)?.apply {
                setVisibility(View.GONE)
            }
        }
        val recyclerView = findViewById<RecyclerView?>(R.id.rv)
        recyclerView?.apply {
            setAdapter(this@DropDownSheetDialog.adapter.value as FilterItemAdapter)
            setLayoutManager(LinearLayoutManager(context))
            val topPadding = context.getDimensionSize(R.dimen.grid_2)
            val bottomPadding = context.getDimensionSize(R.dimen.grid_2)
            // Adds grid_2 above and below the list and keeps the side padding. With clipToPadding
            // off, rows scroll through that padding instead of being cut at it.
            setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
            setClipToPadding(false)
        }
        findViewById<CSSearchView?>(R.id.searchView)?.apply {
            setVisibility(View.GONE)
        }
        // Throws when the layout has no dropDownRoot, since the header is attached under it.
        val dropDownRoot = findViewById<View>(R.id.dropDownRoot)!!
        val headerBinder = CallbackDispatcher(title, this, items, 17)
        addContentToBottomSheet(dropDownRoot, R.layout.layout_modal_header) { headerBinder(it) }
        findViewById<FrameLayout?>(R.id.applyRoot)?.apply {
            setVisibility(View.VISIBLE)
        }
        findViewById<MaterialButton?>(R.id.apply)?.apply {
            // Apply hands the options with their selection on and closes the sheet.
            setOnClickListener { onItemSelected?.invoke((adapter.value as FilterItemAdapter).items); dismiss() }
        }
        findViewById<FrameLayout?>(R.id.container)?.apply {
            // A hierarchy that is already laid out with no pending layout gives its measured
            // height at once. Otherwise a LayoutChangeHandler is left to act on a later layout
            // change.
            rootView?.also { v ->
                if (v.isLaidOut() && !v.isLayoutRequested()) {
                    behavior.setPeekHeight(v.getMeasuredHeight())
                } else {
                    v.addOnLayoutChangeListener(LayoutChangeHandler(2, this@DropDownSheetDialog))
                }
            }
        }
    }
}
