/*
 * Shows a mixed city and address list in a RecyclerView: section headers, saved addresses,
 * suggestions, an auth prompt, a no-data row and hint rows. getItemViewType maps each row model to
 * a layout id. createViewHolder inflates that layout and wraps it in a holder with a view binding
 * and a numeric kind. onBindViewHolder then hands the row's model to that holder's bindItem. The
 * click callbacks are kept as properties, and address, suggest and auth holders are given the
 * adapter itself. selectedPosition records the selected row until clearSelection resets it.
 */
package app.city.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ItemBinder
import app.binding.ImageTextBinding
import app.binding.LinearTextBinding2
import app.binding.SeeAllBinding
import app.binding.TextPairBinding
import app.checkout3.AddressModel
import app.checkout3.AuthModel
import app.checkout3.ListItemModel
import app.checkout3.NoDataModel
import app.checkout3.SectionModel
import app.checkout3.SuggestModel
import app.helper.ViewFinder
import app.model6.AddressSuggestItem
import app.ui.binding.SingleTextHolder
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import com.base.views.NoDataView
import com.rallemex.rallemex.R
import comment.photo.ProductDetailViewHolder

class CityAdapter(
    addressClick: (AddressModel) -> Unit,
    suggestClick: (AddressSuggestItem) -> Unit,
    authClick: () -> Unit
) : StateRestoringListAdapter<Any>(DIFF_CALLBACK) {

    /**
     * The three callbacks are exposed as properties; onAddressLongClicked reuses onAddressClick,
     * so a long press and a tap reach the same handler.
     */
    val onAddressClick = addressClick
    val onSuggestClick = suggestClick
    val onAuthClick = authClick
    /**
     * Null means no row is selected; clearSelection does nothing in that state.
     */
    var selectedPosition: Int? = null

    override fun getItemViewType(position: Int): Int {
        // An element that is not a ListItemModel throws ClassCastException; any other row model
        // shows as a hint row. Layout ids serve as view types, and createViewHolder switches on
        // them.
        return when (currentList[position] as ListItemModel) {
            is SectionModel -> R.layout.list_item_city_section
            is AddressModel -> R.layout.list_item_city_address
            is SuggestModel -> R.layout.list_item_city_suggest
            is AuthModel -> R.layout.list_item_city_auth
            is NoDataModel -> R.layout.list_item_city_no_data
            else -> R.layout.list_item_city_hint
        }
    }

    /**
     * Every branch inflates with attachToRoot false so the RecyclerView can attach the row itself.
     * Any view type not listed here gets the holder from createEmptyHolder.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {

        when (viewType) {
            R.layout.list_item_city_hint -> {
                val view = inflater.inflate(R.layout.list_item_city_hint, parent, false)
                // If inflation returns no view, this throws a NullPointerException with the
                // message rootView.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView

                // The layout root must be a TextView, which serves as both the binding's root and
                // its text view.
                return CityDataHolder(SingleTextHolder(textView, textView), 0)
            }

            R.layout.list_item_city_section -> {
                val view = inflater.inflate(R.layout.list_item_city_section, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                return ItemBinder(TextPairBinding(textView, textView, 1), 3)
            }

            R.layout.list_item_city_address -> {
                val view = inflater.inflate(R.layout.list_item_city_address, parent, false)
                // missingId always names the lookup in progress, and each successful find moves it
                // to the next id. For example, if address is found but checkIcon is not, the
                // exception below names checkIcon.
                var missingId = R.id.address
                val address = ViewFinder.findChildView(R.id.address, view) as TextView?
                if (address != null) {
                    missingId = R.id.checkIcon
                    val checkIcon = ViewFinder.findChildView(R.id.checkIcon, view) as ImageView?
                    if (checkIcon != null) {
                        missingId = R.id.nameSurname
                        val nameSurname = ViewFinder.findChildView(R.id.nameSurname, view) as TextView?
                        if (nameSurname != null) {
                            return ProductDetailViewHolder(
                                this,
                                ImageTextBinding(view as LinearLayout, address, checkIcon, nameSurname, 1),
                                12
                            )
                        }
                    }
                }
                // This is reached only when one of the three child lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            R.layout.list_item_city_suggest -> {
                val view = inflater.inflate(R.layout.list_item_city_suggest, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                return ProductDetailViewHolder(
                    this,
                    TextPairBinding(textView, textView, 2),
                    14
                )
            }

            R.layout.list_item_city_auth -> {
                val view = inflater.inflate(R.layout.list_item_city_auth, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The auth layout's root must be a NoDataView; it is passed to the binding twice.
                val noDataView = view as NoDataView
                return ProductDetailViewHolder(this, SeeAllBinding(4, noDataView, noDataView), 13)
            }

            R.layout.list_item_city_no_data -> {
                val view = inflater.inflate(R.layout.list_item_city_no_data, parent, false)
                val notFoundText = ViewFinder.findChildView(R.id.notFoundText, view) as TextView?
                if (notFoundText == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notFoundText))
                }
                // Only notFoundText is looked up by id; the root itself must be a LinearLayout or
                // the cast throws.
                return ItemBinder(LinearTextBinding2(view as LinearLayout, notFoundText, 3), 2)
            }

            else -> return createEmptyHolder(parent.context)
        }
    }

    /** A long press on an address row reports that address the same way a click does. */
    fun onAddressLongClicked(model: AddressModel) {
        onAddressClick(model)
    }

    /**
     * Every AddressModel in the list has its item unselected, not just the one at the stored
     * position. Each of them also triggers a change notification for that stored position, and
     * then the selection is cleared.
     */
    fun clearSelection() {
        selectedPosition?.let { position ->
            currentList.forEach { address ->
                (address as? AddressModel)?.apply {
                    this.item.isSelected = false
                    notifyItemChanged(position)
                }
            }
            selectedPosition = null
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: CityItemDiffCallback = CityItemDiffCallback(0)
    }

    /**
     * The holder receives the model untyped, so each holder's bindItem must cast it to the type it
     * expects.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as BaseViewHolder).bindItem(currentList[i])
    }


}
