/*
 * Shows dock items in a RecyclerView and picks a layout for each: Version items get the text
 * layout and everything else gets the menu layout. The layout id doubles as the view type, so
 * createViewHolder switches on it. It inflates either a menu-item holder or a version holder
 * assembled by hand from looked-up child views. onBindViewHolder then dispatches on the holder's
 * class and casts the item to match.
 */
package dock.menu

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemVariantBinding
import app.helper.ViewFinder
import app.ui.binding.MultiKindBinding
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl
import android.view.LayoutInflater
import android.view.ViewGroup
import dock.DockItem

class DockMenuAdapter(
        callback: Function1<Any, Unit>
) : StateRestoringListAdapter<DockItem>(DockItemDiff) {
    /**
     * The cast runs at construction, so a callback that is not a FunctionReferenceImpl throws
     * ClassCastException right there.
     */
    val callback = callback as FunctionReferenceImpl


    /**
     * The result is a layout resource id reused as the view type; MenuItemData and any unmatched
     * item both map to the menu layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is MenuItemData -> R.layout.list_item_dock_menu
            is Version -> R.layout.list_item_dock_text
            else -> R.layout.list_item_dock_menu
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            // Menu holders receive this adapter so the click handler they build can reach it.
            R.layout.list_item_dock_menu -> DockMenuItemViewHolder(this, ListItemVariantBinding.inflateDockMenu(inflater, parent))
            R.layout.list_item_dock_text -> {
                val version = inflater.inflate(R.layout.list_item_dock_text, parent, false)
                // The row is inflated without attaching it to the parent, and its children are
                // then looked up by id. id is reassigned before each lookup, so whichever
                // exception is thrown names the view that was missing.
                var id = R.id.contentVersionUpdateArea
                val updateArea = ViewFinder.findChildView(id, version)
                if (updateArea != null) {
                    id = R.id.currentVersion
                    val currentVersionText = ViewFinder.findChildView(id, updateArea) as TextView?
                    if (currentVersionText != null) {
                        id = R.id.ll
                        if (ViewFinder.findChildView(id, updateArea) as LinearLayout? != null) {
                            id = R.id.update
                            val updateButton = ViewFinder.findChildView(id, updateArea) as MaterialButton?
                            if (updateButton != null) {
                                id = R.id.updateIcon
                                if (ViewFinder.findChildView(id, updateArea) as ImageView? != null) {
                                    // Only the current-version text and the update button are kept
                                    // in this binding, alongside the area's root; the LinearLayout
                                    // and icon views are checked for presence and then dropped.
                                    val contentVersionUpdateAreaBinding = MultiKindBinding(updateArea as ConstraintLayout, currentVersionText, updateButton, 9)
                                    val normalVersionText = ViewFinder.findChildView(R.id.normalVersion, version)
                                    as CSTextView?
                                    if (normalVersionText != null) {
                                        // The outer binding holds the row root, the update-area
                                        // binding as first and the plain version text as second.
                                        // This is the shape DockTextViewHolder.bindVersion casts
                                        // back out.
                                        DockTextViewHolder(
                                                MultiKindBinding(
                                                        version as LinearLayout,
                                                        contentVersionUpdateAreaBinding,
                                                        normalVersionText,
                                                        23
                                                )
                                        )
                                    } else {
                                        id = R.id.normalVersion
                                        throw NullPointerException("Missing required view with ID: " + version.getResources().getResourceName(id))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + updateArea.getResources().getResourceName(id))
                                }
                            } else {
                               throw NullPointerException("Missing required view with ID: " + updateArea.getResources().getResourceName(id))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + updateArea.getResources().getResourceName(id))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + updateArea.getResources().getResourceName(id))
                    }
                } else {
                    // Reached when the update area itself is absent; id still holds
                    // contentVersionUpdateArea at this point.
                    throw NullPointerException("Missing required view with ID: " + version.getResources().getResourceName(id))
                }
            }

            else -> DockMenuItemViewHolder(this, ListItemVariantBinding.inflateDockMenu(inflater, parent))
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Null items leave the holder unbound; otherwise the holder's class chooses which bind
        // method and item cast apply.
        item?.let {
            when(viewHolder) {
                is DockMenuItemViewHolder -> viewHolder.bindMenuItem(item as MenuItemData)
                is DockTextViewHolder -> viewHolder.bindVersion(item as Version)
            }
        }
    }
}
