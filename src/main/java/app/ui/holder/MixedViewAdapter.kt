/*
 * Runs one RecyclerView adapter in one of six modes, fixed by the constructor that built it: saved
 * credit cards (0), loyalty FAQ entries (1), contact permission switches (2), ready-made card
 * messages (3), collection products (4) and coupon cards (5). Each constructor stores a mode
 * number in viewType along with a row container and a callback. createViewHolder, getItemCount,
 * getItemViewType and both onBindViewHolder overloads then branch on that number to pick the
 * layout, the holder class and the item type. Rows are filled through refreshData or
 * setCreditCards, except in mode 3, where the message list is given once at construction. onAction
 * and onValueChanged pass events on by casting the stored callback to that mode's type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.alerter.LegalPermissionUtils
import app.binding.CouponItemBinding
import app.binding.ImageTextBinding
import app.binding.LinearHolderBinding
import app.binding.SeeAllBinding
import app.binding.TextPairBinding2
import app.callbacks3.CallbackLambda
import app.checkout.mapping.WalletCallback
import app.collection.list.CountBinder
import app.collection.list.PlaceholderBinder
import app.collection.list.ProductImageBinder
import app.tormemex.TormeMexClickHandler
import app.coupons2.CouponCardBinder
import app.events.AccordionViewHolder
import app.helper.ViewFinder
import app.home.adapters.ClickHandler
import app.model6.CouponLegalPermission
import app.model6.LoyaltyFaq
import app.model6.PermissionThoughtful
import app.model6.TormeMexEvent
import app.model6.ProductListItem
import app.ui.binding.MultiKindBinding
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringAdapter
import callbacks.CouponCallback
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.component.CouponStatusButton
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import order.update.ActionDispatcher
import reporting.ErrorReporter
import scroll.ScrollHolder
import app.ui.holder2.SwitchItemViewHolder
import app.collections.ListUtils

/**
 * The mode in viewType is set once by a constructor and never changes, so every row of one
 * instance shares one layout, except in mode 4, where getItemViewType picks one of three layouts
 * per row.
 */
internal class MixedViewAdapter : StateRestoringAdapter {

    /**
     * Holds row data in modes 0, 1, 2, 4 and 5, where it is always an ArrayList. In mode 3 it
     * holds the CallbackLambda instead, which onAction casts back.
     */
    internal val items: Any
    /**
     * Holds the mode's callback in modes 0, 2, 4 and 5 and an empty LinkedHashSet in mode 1. In
     * mode 3 it holds the message list that getItemCount and onBindViewHolder read.
     */
    private val listener: Any

    /** The listener slot under the name the click dispatchers read it by. */
    val source: Any get() = listener

    // Selects which kind of list this adapter instance serves
    private val viewType: Int

    constructor(listener: WalletCallback) {
        viewType = 0
        items = ArrayList<Any?>()
        this.listener = listener
    }

    constructor() {
        viewType = 1
        items = ArrayList<Any?>()
        listener = LinkedHashSet<Any?>()
    }

    constructor(listener: TormeMexClickHandler) {
        viewType = 2
        items = ArrayList<Any?>()
        this.listener = listener
    }

    /**
     * Mode 3 stores its arguments crosswise: the message list goes into listener and the callback
     * into items, and every mode 3 read in this class follows that layout. Because items is not an
     * ArrayList here, refreshData and setCreditCards throw ClassCastException in this mode.
     */
    constructor(items: List<Any?>, listener: CallbackLambda) {
        viewType = 3
        this.items = listener
        this.listener = items
    }

    /**
     * Mode numbers do not follow constructor order. This constructor sets 5, which
     * createViewHolder and the two-argument onBindViewHolder reach only through their else
     * branches.
     */
    constructor(listener: CouponCallback) {
        viewType = 5
        items = ArrayList<Any?>()
        this.listener = listener
    }

    /**
     * Mode 4 items must be ProductListItem values, since getItemViewType casts each one.
     */
    constructor(listener: ActionDispatcher) {
        viewType = 4
        items = ArrayList<Any?>()
        this.listener = listener
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parameter shadows the field, so it is copied out first. this.viewType picks the
        // mode, and itemViewType, read only in mode 4, is the layout id that getItemViewType
        // returned for the row.
        val itemViewType = viewType
        return when (this.viewType) {
            0 -> {
                val itemView = inflater.inflate(
                    R.layout.list_item_payment_saved_credit_card,
                    parent,
                    false
                )
                // Each required child is looked up and cast. A missing one throws
                // NullPointerException naming the id, so a layout that lost a view fails when the
                // row is created rather than at a later bind. A view of the wrong class makes the
                // cast throw ClassCastException instead.
                val selection = ViewFinder.findChildViewById(R.id.rbSelection, itemView) as RadioButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.rbSelection
                            )
                        )
                    )
                val cardNumber = ViewFinder.findChildViewById(R.id.tvCreditCardNumber, itemView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.tvCreditCardNumber
                            )
                        )
                    )
                val title = ViewFinder.findChildViewById(R.id.tvTitle, itemView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.tvTitle
                            )
                        )
                    )

                // The layout's root must be a MaterialCardView, or the cast below throws.
                SavedCardViewHolder(
                    this,
                    // The radio button is firstView, the number secondView and the title thirdView.
                    MultiViewHolder(
                        itemView as MaterialCardView,
                        selection as View,
                        cardNumber as View,
                        title,
                        21
                    )
                )
            }

            1 -> {
                val itemView = inflater.inflate(
                    R.layout.content_loyalty_item_faq,
                    parent,
                    false
                )
                val description = ViewFinder.findChildViewById(R.id.descriptipn, itemView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.descriptipn
                            )
                        )
                    )
                val image = ViewFinder.findChildViewById(R.id.image, itemView) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.image
                            )
                        )
                    )
                val title = ViewFinder.findChildViewById(R.id.title, itemView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.title
                            )
                        )
                    )
                AccordionViewHolder(
                    this,
                    ImageTextBinding(
                        itemView as LinearLayout,
                        description,
                        image,
                        title, 0
                    )
                )
            }

            2 -> {
                val itemView = inflater.inflate(
                    R.layout.list_item_contact_dynamic_settings,
                    parent,
                    false
                )
                val permission = ViewFinder.findChildViewById(R.id.dynamicPermission, itemView) as SwitchMaterial?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.dynamicPermission
                            )
                        )
                    )
                val title = ViewFinder.findChildViewById(R.id.dynamicTitle, itemView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.dynamicTitle
                            )
                        )
                    )
                SwitchItemViewHolder(
                    this,
                    MultiKindBinding(
                        itemView as LinearLayout,
                        permission,
                        title,
                        19
                    )
                )
            }

            3 -> {
                val rootView = inflater.inflate(
                    R.layout.list_item_ready_use_card_message,
                    parent,
                    false
                ) ?: throw NullPointerException("rootView")
                // The layout's root is itself the text view, so this cast fails if the root is
                // anything else. The same view fills both slots of TextPairBinding2, which makes
                // the secondaryText read in onBindViewHolder the root itself.
                val itemView = rootView as CSTextView
                ScrollHolder(
                    this,
                    TextPairBinding2(itemView, itemView, 4)
                )

            }

            4 -> {
                // Branches on the layout id from getItemViewType and inflates that same layout, so
                // each ProductListItem subtype gets its own holder class. An id not listed here
                // yields a holder around a bare View, which onBindViewHolder then reports through
                // ErrorReporter.
                when (itemViewType) {
                    R.layout.list_item_collection_product -> {
                        val itemView = inflater.inflate(
                            R.layout.list_item_collection_product,
                            parent,
                            false
                        )
                        val collectionImage =
                            ViewFinder.findChildViewById(R.id.imgCollectionItem, itemView) as NetworkImageView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        itemView.resources.getResourceName(
                                            R.id.imgCollectionItem
                                        )
                                    )
                                )
                        val binding = SeeAllBinding(5, itemView as CSDynamicWidthLinearLayout, collectionImage)

                        ProductImageBinder(
                            this,
                            binding
                        )
                    }

                    R.layout.list_item_collection_remaining_product -> {
                        val itemView = inflater.inflate(
                            R.layout.list_item_collection_remaining_product,
                            parent,
                            false
                        )
                        val binding = MultiKindBinding(
                            itemView as CSDynamicWidthLinearLayout,
                            ViewFinder.findChildViewById(R.id.mcvCollectionRemainingProduct, itemView) as MaterialCardView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        itemView.resources.getResourceName(
                                            R.id.mcvCollectionRemainingProduct
                                        )
                                    )
                                ),
                            ViewFinder.findChildViewById(R.id.tvCollectionRemainingNumber, itemView) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        itemView.resources.getResourceName(
                                            R.id.tvCollectionRemainingNumber
                                        )
                                    )
                                ), 17
                        )
                        CountBinder(this, binding)
                    }

                    R.layout.list_item_no_collection_for_following -> {
                        val itemView = inflater.inflate(
                            R.layout.list_item_no_collection_for_following,
                            parent,
                            false
                        )
                        // Each of these three lookups throws if its image view is missing, but the
                        // holder is built from the root alone.
                        ViewFinder.findChildViewById(R.id.imgNoCollectionItem, itemView) as NetworkImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    itemView.resources.getResourceName(
                                        R.id.imgNoCollectionItem
                                    )
                                )
                            )
                        ViewFinder.findChildViewById(R.id.imgNoCollectionItem1, itemView) as NetworkImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    itemView.resources.getResourceName(
                                        R.id.imgNoCollectionItem1
                                    )
                                )
                            )
                        ViewFinder.findChildViewById(R.id.imgNoCollectionItem2, itemView) as NetworkImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    itemView.resources.getResourceName(
                                        R.id.imgNoCollectionItem2
                                    )
                                )
                            )
                        // Unlike the other holders in this adapter, PlaceholderBinder is given no
                        // adapter reference.
                        PlaceholderBinder(
                            LinearHolderBinding(
                                itemView as LinearLayout,
                                1
                            )
                        )
                    }

                    else -> object : BaseViewHolder(View(parent.context)) {}
                }
            }

            else -> {
                // Mode 5, and any mode number without its own branch, builds a coupon card with a
                // footer. The content area and the footer are found separately, and each gets its
                // own binding.
                val itemView = inflater.inflate(
                    R.layout.list_item_coupons_generic_coupon_with_footer,
                    parent,
                    false
                )
                val contentView = ViewFinder.findChildViewById(R.id.content, itemView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.content
                            )
                        )
                    )
                // CouponItemBinding is applied to the content subtree only, so its fields reach
                // views inside R.id.content, while the footer's views come from bindCouponsEmpty
                // below.
                val binding = CouponItemBinding.bind(contentView)
                val footerView = ViewFinder.findChildViewById(R.id.footer, itemView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            itemView.resources.getResourceName(
                                R.id.footer
                            )
                        )
                    )
                CouponCardBinder(
                    this,
                    MultiKindBinding(
                        itemView as LinearLayout,
                        binding,
                        MultiKindBinding.bindCouponsEmpty(footerView), 22
                    )
                )
            }
        }
    }

    /** Mode 3: a ready-made card message was tapped; it goes to the callback kept in items. */
    fun onAction(message: String) {
        (items as CallbackLambda).invoke(message)
    }

    /** Replaces the whole list (every mode but 3) and redraws it. */
    fun refreshData(list: List<Any?>) {
        (items as ArrayList<Any?>).run {
            // Clearing before adding makes the list mirror the argument exactly, with duplicates
            // kept as given.
            clear()
            addAll(list)
        }
        // No per-item change is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /** Mode 2: a permission switch changed; the contact-permissions screen sends the new values. */
    fun onValueChanged(permission: PermissionThoughtful) {
        (listener as TormeMexClickHandler).invoke(TormeMexEvent(permission))
    }

    /** Mode 0: shows [cards] in place of the cards listed so far. */
    @Suppress("UNCHECKED_CAST")
    fun setCreditCards(cards: List<SavedCreditCard>?) {
        // A null argument just empties the list. The view is still notified, so it then shows no
        // cards.
        val list = items as ArrayList<Any?>
        list.clear()
        cards?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Mode 3 counts the message list kept in listener; every other mode counts items.
            3 -> (listener as List<*>).size
            else -> (items as ArrayList<*>).size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Outside mode 4 the superclass's value is returned, and createViewHolder never reads it
        // there.
        return when (viewType) {
            // The row type is the layout id for the item's subtype, and createViewHolder inflates
            // exactly that layout: for example, a Remaining item returns
            // R.layout.list_item_collection_remaining_product and gets a CountBinder. The when has
            // no else, so it covers every subtype, and an item of another class makes the cast
            // throw ClassCastException.
            4 -> when ((items as ArrayList<*>)[position] as ProductListItem) {
                is ProductListItem.Item -> R.layout.list_item_collection_product
                is ProductListItem.Remaining -> R.layout.list_item_collection_remaining_product
                is ProductListItem.EmptyForFollowTab -> R.layout.list_item_no_collection_for_following
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each mode casts the holder to the class that createViewHolder made for it and the item
        // to that mode's model type. A mismatch throws ClassCastException.
        when (viewType) {
            0 -> {
                val viewHolder = holder as SavedCardViewHolder

                viewHolder.bind((items as ArrayList<*>).get(position) as SavedCreditCard)

            }

            1 -> {
                val viewHolder = holder as AccordionViewHolder
                val faq = (items as ArrayList<*>)[position] as LoyaltyFaq
                viewHolder.bindAccordionItem(faq)
            }

            2 -> {
                val viewHolder = holder as SwitchItemViewHolder
                viewHolder.bindData((items as ArrayList<*>)[position] as PermissionThoughtful)
            }

            3 -> {
                val viewHolder = holder as ScrollHolder
                // Mode 3 reads its messages from listener, not items.
                val readyCard = (listener as List<*>)[position] as String
                val binding = viewHolder.binding
                binding.secondaryText.setText(readyCard)
                // The click listener is replaced on every bind, so a recycled row reports the
                // message it now shows rather than the one it was first bound with.
                binding.secondaryText.setOnClickListener(
                    ClickHandler(
                        19,
                        viewHolder.adapter,
                        readyCard
                    )
                )

            }

            4 -> {
                val viewHolder = holder as BaseViewHolder
                val products = items as ArrayList<*>
                // Dispatches on the holder class, which mirrors the item subtype chosen in
                // getItemViewType. A PlaceholderBinder gets no data: its branch only casts the
                // item, so an item that is not a ProductListItem still throws. Any other holder,
                // such as the bare one made for an unknown id, is logged as an invalid argument.
                when (viewHolder) {
                    is ProductImageBinder -> viewHolder.bind(products.get(position) as ProductListItem)
                    is CountBinder -> viewHolder.bind(products.get(position) as ProductListItem)
                    is PlaceholderBinder -> products.get(position) as ProductListItem
                    else -> ErrorReporter.getInstance().log("Invalid argument")
                }
            }

            else -> {
                val viewHolder = holder as CouponCardBinder
                // The item is fetched through ListUtils.getOrNull rather than by direct indexing.
                // A null result skips the bind and leaves the holder showing what it was last
                // bound with.
                val coupon = ListUtils.getOrNull(position, items as ArrayList<*>) as CouponModel?
                if (coupon != null) {
                    viewHolder.bindCoupon(coupon)
                }
            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only mode 5 handles payloads here; every other mode goes straight to the superclass.
        when (viewType) {
            5 -> {
                val viewHolder = holder as CouponCardBinder
                val coupons = items as ArrayList<*>
                val binding = viewHolder.holder
                // An empty payload list asks for a full rebind, so it goes to the superclass
                // instead of the partial updates below.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(viewHolder, position, payloads)
                    return
                }


                // Payloads are plain strings, and each one redraws only its own part of the card;
                // any other payload is ignored. With both strings present, they are applied in
                // list order.
                for (payload in payloads) {
                    if (payload == "Payload.Coupon") {
                        // Refreshes the status button from the coupon, and hides the collected
                        // stamp when isStampHidden is true.
                        val coupon = coupons[position] as CouponModel
                        ((binding.first as CouponItemBinding).btnCouponStatus as CouponStatusButton).setStatus(coupon)
                        ((binding.first as CouponItemBinding).imgCouponCollectedStamp as AppCompatImageView).visibility =
                            if (coupon.isStampHidden) View.GONE else View.VISIBLE
                    } else if (payload == "PayloadLegalPermission") {
                        val coupon = coupons[position] as CouponModel
                        // A legal permission coupon shows its first legal permission image. If
                        // legalPermissionImages is null or yields no first entry, the image is
                        // left as it was. Other coupons load imageUrl.
                        if (coupon.isLegalPermissionCoupon) {
                            val first =
                                coupon.legalPermissionImages?.let { ListUtils.firstOrNull(it) as CouponLegalPermission? }
                            if (first != null) {
                                LegalPermissionUtils.applyCouponImage(
                                    (binding.first as CouponItemBinding).imgCouponImage,
                                    first
                                )
                            }
                        } else {
                            (binding.first as CouponItemBinding).imgCouponImage.loadUri(coupon.imageUrl)
                        }

                    }
                }
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }
}
