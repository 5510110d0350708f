/*
 * Shows a list of form fields as RecyclerView rows, using a text-input layout for Text items and a
 * dropdown layout for Dropdown items. getItemViewType returns the layout resource itself as the
 * view type, so createViewHolder branches on it and inflates that same layout. Each branch looks
 * up its required child views, wraps them in a ProductDetailViewHolder that holds this adapter,
 * and onBindViewHolder passes the raw item to that holder. onDropdownSelected and onTextChanged
 * store the picked option and the typed text on the field objects.
 */
package app.customize.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.InputFieldBinding
import app.config.ItemConfig
import app.torvitra.Dropdown
import app.torvitra.FormField
import app.torvitra.Text
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import app.views.ViewBindingUtils
import com.base.widget.DropDownTextView
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import comment.photo.ProductDetailViewHolder

class FeatureRowAdapter(
    config: ItemConfig

) : StateRestoringListAdapter<Any>(config) {

    override fun getItemViewType(position: Int) : Int {
        // Every item is cast to FormField, so any other entry throws ClassCastException here; the
        // when has no else, which the compiler accepts only if Text and Dropdown cover every
        // FormField.
        val item = (currentList[position] as FormField)
        return when (item) {
            is Text -> {
                // The layout id doubles as the view type: a Text item yields
                // R.layout.list_item_cs_edittext, which createViewHolder matches below.
                R.layout.list_item_cs_edittext
            }
            is Dropdown -> {
                R.layout.productdetail_feature_spinner_row
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) : BaseViewHolder {
        // Branches must match the ids returned by getItemViewType; any other view type gets the
        // holder from createEmptyHolder.
        return when (viewType) {
            R.layout.list_item_cs_edittext -> {
                val view = inflater.inflate(R.layout.list_item_cs_edittext, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.customize_edittext
                // Views are checked in order edit text, input layout, title, and missingId is
                // advanced before each lookup, so if only the title is absent the exception names
                // R.id.title.
                val editText = ViewBindingUtils.findChildViewById(R.id.customize_edittext, view) as CSTextInputEditText?
                if (editText != null) {
                    missingId = R.id.customize_edittext_til
                    val inputLayout = ViewBindingUtils.findChildViewById(R.id.customize_edittext_til, view) as CSTextInputLayout?
                    if (inputLayout != null) {
                        missingId = R.id.title
                        val title = ViewBindingUtils.findChildViewById(R.id.title, view) as TextView?
                        if (title != null) {
                            // The root view is cast to LinearLayout, so the layout's root must be
                            // one or the cast throws.
                            val holder = ProductDetailViewHolder(
                                this,
                                InputFieldBinding(view as LinearLayout, editText, inputLayout, title),
                                11
                            )
                            return holder as BaseViewHolder
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // full resource name for the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            R.layout.productdetail_feature_spinner_row -> {
                val view = inflater.inflate(R.layout.productdetail_feature_spinner_row, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.featureSpinner
                // Same ordered lookup as the text branch: spinner, then the R.id.parent input
                // layout, then title.
                val spinner = ViewBindingUtils.findChildViewById(R.id.featureSpinner, view) as DropDownTextView?
                if (spinner != null) {
                    missingId = R.id.parent
                    val inputLayout = ViewBindingUtils.findChildViewById(R.id.parent, view) as CSTextInputLayout?
                    if (inputLayout != null) {
                        missingId = R.id.title
                        val title = ViewBindingUtils.findChildViewById(R.id.title, view) as TextView?
                        if (title != null) {
                            // Here the views go into a MultiViewHolder, with the spinner passed as
                            // a plain View.
                            val holder = ProductDetailViewHolder(
                                this,
                                MultiViewHolder(view as LinearLayout, spinner as View, inputLayout, title, 28),
                                10
                            )
                            return holder as BaseViewHolder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            else -> { createEmptyHolder(parent.context) as BaseViewHolder
            }
        }
    }

    /**
     * Binds the raw list item; the view type chosen above ensures the holder matches its field
     * kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (holder as BaseViewHolder).bindItem(item)
    }

    /** Keeps the option picked in a dropdown row on its field, where the form reads it back. */
    fun onDropdownSelected(dropdown: Dropdown, selected: AbsDropDownModel) {
        // The cast requires the picked model to be a KeyValue; any other AbsDropDownModel subtype
        // throws ClassCastException.
        dropdown.selectedOption = selected as KeyValue
    }

    /** Keeps the text typed in a text row on its field (TextChangeWatcher mode 0 passes a String). */
    fun onTextChanged(text: Text, value: Any?) {
        // A null value, or one that is not a String, makes this cast throw.
        text.value = value as String
    }

}
