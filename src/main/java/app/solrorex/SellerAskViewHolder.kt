/*
 * One ViewHolder class serves several row kinds, fixed by the constructor used, and each
 * overridden callback switches on kind. The constructors put untyped objects in dependency and
 * stored, and later callbacks cast them back to whatever that kind's constructor stored. So a
 * constructor must change together with its branches in bindItem, onPartialBind, the timer hooks
 * and the state hooks. The discount kinds write stored while binding, and onViewAttached reads it
 * to start the countdown, which relies on the bind coming before the attach.
 */
package app.solrorex

import android.os.Parcelable
import androidx.navigation.Navigation
import links.navigateToLink
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ConditionalDiscountItem
import app.adapter.MoreCategories
import app.adapter.ProductWidgetItem
import app.binding.ProductWidgetRecyclerBinding
import app.binding.RecyclerBinding
import androidx.viewbinding.ViewBinding
import app.gallery.decoration.EdgeSpacingDecoration
import app.home.adapters.ConditionalDiscountAdapter
import app.model6.ConditionalDiscount
import app.model6.MessagesModel
import app.productdetail.GridSpacingDecoration
import app.productdetail.ProductDetailAdapter
import app.productdetail.RecommendedCategoryAdapter
import app.ui.binding.MultiKindBinding
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import app.ui3.setAdapterAndLayoutManager
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorator
import app.ui3.setupWithDecorators
import app.ui3.dpToPx
import com.base.views.DiscountTimerView
import com.base.widget.DynamicHeightHorizontalLayoutManager
import com.rallemex.rallemex.ui.reminder.product.ProductItemVerticalFixedSizeAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SellerAskViewHolder : BindingViewHolder {

    // Selects the row this holder serves: 0 customer image row, 1 and 2 discount rows,
    // 3 more categories, 4 product widget.
    val kind: Int
    /**
     * Holds the host adapter for kinds 0 to 2, a Lazy of the category adapter for kind 3, and a
     * Lazy of the layout manager for kind 4.
     */
    val dependency: Any
    /**
     * The binding given to whichever constructor ran; each kind casts it back to its own binding
     * type.
     */
    val rowBinding: ViewBinding
    /**
     * Holds a Lazy ItemAdapter for kind 0, a Lazy FlexboxLayoutManager for kind 3 and a Lazy
     * product adapter for kind 4. For kinds 1 and 2 it stays null until a bind writes the current
     * ConditionalDiscount.
     */
    var stored: Any? = null

    /**
     * The caller's kind must match the adapter: ConditionalDiscountAdapter for kind 1 and
     * ProductDetailAdapter for kind 2, because the callbacks cast dependency to those types.
     */
    constructor(
            adapter: RecyclerView.Adapter<*>,
            binding: MultiKindBinding,
            kind: Int
    ) : super(binding) {
        this.kind = kind
        dependency = adapter
        rowBinding = binding
    }

    constructor(
            host: SellerAskAdapter,
            binding: MultiViewHolder
    ) : super(binding) {
        kind = 0
        dependency = host
        rowBinding = binding
        // Both lazies are read at once below. stored keeps the Lazy wrapper, not the adapter,
        // because bindItem casts stored to Lazy.
        val layoutManager = lazy { LinearLayoutManager(binding.secondView.context, RecyclerView.VERTICAL, false) }
        val itemAdapter = lazy { ItemAdapter(host) }
        stored = itemAdapter
        (binding.secondView as RecyclerView).setupWithDecorators(itemAdapter.value, layoutManager.value,
                listOf(EdgeSpacingDecoration(4.dpToPx, true))
        )
    }

    /**
     * Neither lazy is forced here. The layout manager and the category adapter are created at the
     * first bindContent and reused on later binds.
     */
    constructor(
            binding: ProductWidgetRecyclerBinding
    ) : super(binding) {
        kind = 3
        rowBinding = binding
        stored = lazy {
            FlexboxLayoutManager(itemView.context).apply {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
        }
        dependency = lazy { RecommendedCategoryAdapter() }
    }

    constructor(
            host: ProductDetailAdapter,
            binding: RecyclerBinding
    ) : super(binding) {
        kind = 4
        rowBinding = binding
        // setupWithDecorator forces every lazy here at once, so the wrappers only keep the types
        // that bindItem, onPartialBind and the state hooks cast back to.
        val productsAdapter = lazy { ProductItemVerticalFixedSizeAdapter(fixedWidth = true, onItemVisible = host.viewModel::trackProductList) }
        stored = productsAdapter
        val layoutManager = lazy { DynamicHeightHorizontalLayoutManager(RecyclerView.HORIZONTAL, false) }
        dependency = layoutManager
        val decoration = lazy { GridSpacingDecoration(this) }
        setupWithDecorator(
                binding.rootView,
                productsAdapter.value,
                layoutManager.value,
                decoration.value
        )
    }

    override fun bindItem(item: Any) {
        when (kind) {
            0 -> {
                val matchingItem = item as MessagesModel
                val binding = rowBinding as MultiViewHolder
                // the row's first view is its date, as on the other customer rows
                (binding.firstView as TextView).text = matchingItem.createdOn
                (binding.thirdView as AppCompatImageView).visibility =
                        if ((dependency as SellerAskAdapter).showWarning) View.VISIBLE else View.GONE
                (stored as Lazy<ItemAdapter>).value.submitList(matchingItem.files)
            }
            // Kind 1 takes the ConditionalDiscountItem from common.text, not the app.adapter one
            // that kind 2 uses. Its discount may be null, and then the message text is cleared.
            1 -> {
                val matchingItem = item as common.text.ConditionalDiscountItem
                val discount = matchingItem.discount
                // The click below and onViewAttached read the discount of the latest bind from
                // here.
                stored = discount
                val binding = rowBinding as MultiKindBinding
                (binding.second as TextView).text = discount?.conditionalDiscountMessage
                val root = binding.root as LinearLayout
                val adapter = dependency as ConditionalDiscountAdapter
                // The listener reads stored when tapped, so after a rebind it acts on the newest
                // discount, and a null discount makes the tap do nothing.
                root.setClickAndDisable {
                    (stored as ConditionalDiscount?)?.let { current ->
                        adapter.onAction(current.campaignId.toString())
                    }
                }
            }
            2 -> bindDetails(item as ConditionalDiscountItem)
            // After this, any kind outside 0 to 3, including 4, is bound as a product widget row.
            3 -> bindContent(item as MoreCategories)
            else -> (item as ProductWidgetItem).let { data ->
                (stored as Lazy<ProductItemVerticalFixedSizeAdapter>).value.setItems(data.products)
            }
        }
    }

    /**
     * With no discount stored by the preceding bind, no timer starts.
     */
    override fun onViewAttached() {
        when (kind) {
            1 -> {
                val timer = (rowBinding as MultiKindBinding).first as DiscountTimerView
                val discount = stored as ConditionalDiscount?
                if (discount != null) {
                    val adapter = dependency as ConditionalDiscountAdapter
                    // When the discount expires, every row of the owning adapter is rebound. With
                    // zero items nothing is notified.
                    timer.showDiscount(discount) {
                        val itemCount = adapter.itemCount
                        (0 until itemCount).forEach { adapter.notifyItemChanged(it) }
                    }
                }
            }
            // Same expiry rebind as kind 1, but it targets the ProductDetailAdapter host.
            2 -> {
                val timer = (rowBinding as MultiKindBinding).first as DiscountTimerView
                val discount = stored as ConditionalDiscount?
                if (discount != null) {
                    val adapter = dependency as ProductDetailAdapter
                    timer.showDiscount(discount) {
                        val itemCount = adapter.itemCount
                        (0 until itemCount).forEach { adapter.notifyItemChanged(it) }
                    }
                }
            }
        }
    }

    /**
     * Hides the timers that onViewAttached may have started for kinds 1 and 2; other kinds have
     * none.
     */
    override fun onViewDetached() {
        when (kind) {
            1 -> {
                ((rowBinding as MultiKindBinding).first as DiscountTimerView).hide()
            }
            2 -> {
                ((rowBinding as MultiKindBinding).first as DiscountTimerView).hide()
            }
        }
    }

    /**
     * Only the first payload entry is checked; if it is not the kind's item type, the call does
     * nothing. Kinds 0 and 1 defer to the base class.
     */
    override fun onPartialBind(payload: List<Any>) {
        when (kind) {
            2 -> {
                (payload.firstOrNull() as? ConditionalDiscountItem)?.run { bindDetails(this) }
            }
            3 -> {
                (payload.firstOrNull() as? MoreCategories)?.run { bindContent(this) }
            }
            4 -> {
                (payload.firstOrNull() as? ProductWidgetItem)?.let { data ->
                    (stored as Lazy<ProductItemVerticalFixedSizeAdapter>).value.setItems(data.products)
                }
            }
            else -> super.onPartialBind(payload)
        }
    }

    /**
     * Kind 4 restores into the layout manager instance its RecyclerView already uses, because the
     * constructor forced that Lazy.
     */
    override fun restoreViewState(state: Parcelable) {
        when (kind) {
            4 -> (dependency as Lazy<DynamicHeightHorizontalLayoutManager>).value.onRestoreInstanceState(state)
            else -> super.restoreViewState(state)
        }
    }

    /**
     * Pairs with restoreViewState: kind 4 saves its layout manager's state, and the other kinds
     * use the base behaviour.
     */
    override fun saveViewState(): Parcelable? = when (kind) {
        4 -> (dependency as Lazy<DynamicHeightHorizontalLayoutManager>).value.onSaveInstanceState()
        else -> super.saveViewState()
    }

    /**
     * Used by both full and payload binds of kind 2. Each call replaces stored and the click
     * listener, so the timer and the tap follow the latest item.
     */
    fun bindDetails(item: ConditionalDiscountItem) {
        val discount = item.discount
        stored = discount
        val binding = rowBinding as MultiKindBinding
        (binding.second as TextView).text = discount.conditionalDiscountMessage
        (binding.root as LinearLayout).setClickAndDisable {
            // Unlike kind 1, this click uses the item captured at bind time: it opens the
            // campaign's link, as a tap in the campaigns sheet does.
            Navigation.findNavController(it).navigateToLink(discount.link)
        }
    }

    /**
     * Used by kind 3 on full and payload binds. The adapter and layout manager come from this
     * holder's lazies, so repeated calls reattach the same instances and only the items change.
     */
    fun bindContent(item: MoreCategories) {
        val binding = rowBinding as ProductWidgetRecyclerBinding
        binding.titleView.apply {
            text = item.title
            gravity = Gravity.CENTER
        }
        val moreCategoriesAdapter = dependency as Lazy<RecommendedCategoryAdapter>
        binding.recyclerView.setAdapterAndLayoutManager(
                moreCategoriesAdapter.value,
                (stored as Lazy<FlexboxLayoutManager>).value
        )
        moreCategoriesAdapter.value.setItems(item.suggests)
    }

}
