package com.base.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.additionalproduct.BottomSheetClickHandler
import app.additionalproduct.DropDownAdapter
import app.additionalproduct.DropDownConfig
import app.additionalproduct.FunctionDispatcher
import app.additionalproduct.WheelPickerDecoration
import app.categories.CategoryCallbacks
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.CenterScrollLayoutManager
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.data.models.AbsDropDownModel
import com.seltavel.util.queryTextChanges
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.search.ForwardingFunction
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import scrolling.ScrollToSelectedRunnable
import payment.PaymentTextWatcher
import app.ui3.addContentToBottomSheet
import decoration.DividerDecoration
import app.recycler.DefaultItemDecoration
import app.ui3.runWhenLaidOut
import uiutils.setDebouncedClick
import viewhelpers.ViewBinder

class DropDownSheetDialog(context: Context, internal val params: DropDownConfig) :
    BottomSheetDialog(context, R.style.CS_Sheet_Dialog_Dropdown) {

    var onDismiss: ((AbsDropDownModel?) -> Unit)? = null
    var selectedItem: AbsDropDownModel? = null

    internal val title = params.title
    private val selectedKey = params.selectedItemKey
    private val searchEnabled = params.isSearchable
    /**
     * params.type picks the row layout here and also the layout manager and decorations below, so
     * a new type needs matching branches in all three places. Type 1 and unknown values use the
     * default row.
     */
    private val itemLayoutRes = when (params.type) {
        2 -> R.layout.list_item_drop_down_address
        3 -> R.layout.list_item_drop_down_credit_card
        4 -> R.layout.list_item_drop_down_banks
        5 -> R.layout.list_item_drop_down_other_payment
        6 -> R.layout.list_item_drop_down_wheel
        7 -> R.layout.list_item_drop_down_check_text
        8 -> R.layout.list_item_drop_down_check_text_new
        9 -> R.layout.list_item_drop_down_arrow_text
        else -> R.layout.list_item_drop_down
    }

    /**
     * The dialog's own list; later edits to params.items do not reach it.
     */
    internal val items = arrayListOf<AbsDropDownModel>()

    private val adapter by lazy {
        // A row click records the choice, reports it to onDismiss if set, then closes the sheet.
        DropDownAdapter(this, itemLayoutRes, selectedKey, items) { _, model, _ ->
            selectedItem = model
            onDismiss?.invoke(model)
            dismiss()
        }
    }


    init {
        items.clear()
        items.addAll(params.items)
        this.setContentView(R.layout.dialog_drop_down_sheet)

        if (!title.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.title).apply {
                this?.isVisible = true
                this?.text = title
            }
        } else {
            findViewById<TextView?>(R.id.title)?.isVisible = false
        }

        findViewById<CSSearchView?>(R.id.searchView)?.apply {
            isVisible = searchEnabled

            findViewById<EditText>(R.id.search_src_text).addTextChangedListener(
                PaymentTextWatcher(
                    2,
                    this
                )
            )


            // Filters only after 220 ms without typing and skips a query equal to the previous
            // one. Collection pauses while the dialog's lifecycle is below STARTED.
            queryTextChanges(this).debounce(220)
                .map { it.toString() }
                .distinctUntilChanged()
                .onEach(this@DropDownSheetDialog.adapter.filter::filter)
                .flowWithLifecycle(this@DropDownSheetDialog.lifecycle)
                .launchIn(this@DropDownSheetDialog.lifecycleScope)
        }



        findViewById<RecyclerView?>(R.id.rv)?.apply {
            // The wheel type hides the scrollbar.
            isVerticalScrollBarEnabled = params.type != 6
            adapter = this@DropDownSheetDialog.adapter

            layoutManager =
                when (params.type) {
                    6 -> {
                        // Odd row count for the wheel so the selected row sits in the middle
                        val divider = items.size % 2
                        // For a divider of 0 or 1 the bit expression before the plus is always 0.
                        // So even sizes add 1 and odd sizes add 2.
                        val extra = if (((divider xor 2) and -(divider or divider) shr 31 and 2) + divider == 0) {
                            1
                        } else {
                            2
                        }
                        // max is always size + extra, so the row count is that sum capped at 9: 4
                        // items give 5, 7 give 9, 12 give 9.
                        val min = min(max(items.size, items.size + extra), 9)
                        PickerLayoutManager(context = context, visibleItemCount = min).apply {
                            selectionHolder = lazyOf(this@DropDownSheetDialog)
                        }
                    }

                    8 -> CenterScrollLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    else -> LinearLayoutManager(context)
                }

            when (params.type) {
                0 -> addItemDecoration(
                    DividerDecoration(
                        ContextThemeWrapper(
                            context,
                            R.style.CS_Sheet_Dialog_Dropdown
                        )
                    )
                )

                6 -> {
                    // The wheel sheet opens fully expanded with no collapsed step, and dragging
                    // does not move it.
                    behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isDraggable = false
                    }

                    val padding = context.resources.getDimensionPixelSize(R.dimen.grid_3)
                    // updateLayoutParams casts to MarginLayoutParams and throws if the parent uses
                    // another type. The same holds for types 9 and 8.
                    this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(0, padding, 0, padding)
                    }

                    addItemDecoration(WheelPickerDecoration(this@DropDownSheetDialog))
                }


                9 -> {
                    addItemDecoration(
                        DividerDecoration(context)
                    )

                    val padding = context.resources.getDimensionPixelSize(R.dimen.grid_4)
                    this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(padding, 0, padding, 0)
                    }
                }
                8 -> {
                    val size = context.resources.getDimensionPixelSize(R.dimen.page_space)
                    this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(size, 0, size, 0)
                    }

                    addItemDecoration(
                        DividerDecoration(
                            ContextThemeWrapper(
                                context,
                                R.style.CS_Sheet_Dialog_Dropdown
                            )
                        )
                    )
                }
                7 -> {
                    context.resources.getDimensionPixelSize(R.dimen.grid_4).let { padding ->
                        setPadding(paddingLeft, padding, paddingRight, padding)
                    }
                    addItemDecoration(
                        DefaultItemDecoration(context, R.drawable.divider_grid_2)
                    )
                }


                else -> {
                    context.resources.getDimensionPixelSize(R.dimen.grid_3_half).let { padding ->
                        setPadding(paddingLeft, padding, paddingRight, padding)
                    }
                }
            }


            if (items.isNotEmpty()) {
                // A null selectedKey falls back to the first item.
                val searchKey = selectedKey ?: items.first().key
                // A key that matches no item also lands on index 0.
                val selectedIndex = items.indexOfFirst { it.key == searchKey }.takeIf { it >= 0 } ?: 0
                // Posted so the scroll runs after the current message rather than straight away.
                post(ScrollToSelectedRunnable(this@DropDownSheetDialog, this, context, selectedIndex))

                // Before the first layout, dy(0) waits for the next layout change. The listener
                // removes itself, so it fires once.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            layoutManager?.dy(0)
                        }
                    })
                } else {
                    layoutManager?.dy(0)
                }

                // A selection past the first row opens the sheet expanded; index 0 keeps the
                // default state.
                if (selectedIndex > 0) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            if (params.isSearchable) {
                this@DropDownSheetDialog.findViewById<LinearLayout?>(R.id.dropDownRoot)?.apply {
                    val anchor: View = this
                    this.post {
                        val view: View? = this@DropDownSheetDialog.findViewById<LinearLayout>(R.id.dropDownRoot)
                        // Skipped when the dialog has no dropDownRoot view.
                        if (view != null) {
                            view.minimumHeight = anchor.height
                        }
                    }
                }

                // Searchable sheets always start expanded.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        findViewById<FrameLayout?>(R.id.applyRoot).apply {
            // Only the wheel type shows the apply row.
            this?.isGone = params.type != 6
        }

        findViewById<Button?>(R.id.apply)?.apply {
            this.setText(R.string.save)
            setDebouncedClick(action = BottomSheetClickHandler(this@DropDownSheetDialog, 0))
        }

        // Throws if the content layout has no dropDownRoot.
        addContentToBottomSheet(findViewById<View>(R.id.dropDownRoot)!!, R.layout.layout_modal_header, BottomSheetClickHandler(this@DropDownSheetDialog, 1))

        findViewById<ViewGroup?>(android.R.id.content)?.let { view ->

            ViewCompat.setOnApplyWindowInsetsListener(view, ForwardingFunction(11, this))
        }
    }


    override fun dismiss() {
        // Focus leaves the search field before the window goes away.
        findViewById<CSSearchView>(R.id.searchView)?.clearFocus()

        super.dismiss()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<View?>(R.id.container)?.let { view ->
            ViewBinder.bind(view, CategoryCallbacks(15))
        }


        window?.decorView?.let {
            it.runWhenLaidOut { FunctionDispatcher(2, this).invoke() }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs when the dialog is created, after init. This replaces the skipCollapsed value set
        // for the wheel type, so a non-searchable wheel ends with it false.
        behavior.skipCollapsed = searchEnabled
    }
}
