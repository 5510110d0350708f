/*
 * Binds many kinds of list rows with one RecyclerView view holder, choosing the branch by the
 * integer type. The kinds include product detail sections, customize options, address and city
 * suggestions, coupon rows, upload photos and review images. Each constructor stores an untyped
 * host (the owning adapter, a lazy child adapter or a layout manager) and an untyped viewBinding.
 * Every bind path casts these back to the classes its type code expects, so a mismatched type and
 * binding fails with a ClassCastException. bindItem does the full bind; onPartialBind handles
 * payload updates for some types and passes the rest to the base class; the state getters expose
 * the coupon list's scroll state.
 */
package comment.photo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import bindings.FourViewBinding
import widgets.ButtonAdapter
import widgets.ButtonItem
import app.home.adapters.ConditionalDiscountAdapter
import common.text.ConditionalHeader
import app.city.list.CityAdapter
import app.checkout3.AddressModel
import app.checkout3.AuthModel
import app.checkout3.SuggestModel
import com.base.views.NoDataView
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import app.torvitra.Dropdown
import app.torvitra.Text
import app.customize.image.FeatureRowAdapter
import app.adapter.ProductName
import app.adapter.City
import app.adapter.CustomizeEdit
import com.rallemex.rallemex.productdetail.model.Relations
import com.rallemex.rallemex.productdetail.model.ReportError
import app.adapter.SameDaySwitch
import app.adapter.AdapterUpdate
import app.adapter.FeatureVariant
import app.additionalproduct.CustomItem
import com.rallemex.rallemex.network.model.ProductRelation
import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton
import app.text2.PriceFormatter
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.data.models.AbsDropDownModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.coupons2.CouponCategories
import app.coupons2.MyCouponsButton
import app.coupons2.CouponListAdapter
import app.binding.RecyclerPairBinding2
import customize.CustomizeOptionAdapter
import customize.OptionImageAdapter
import app.binding.ImageTextBinding
import databinding.BundleProductBinding
import databinding.ChecklistBinding
import app.binding.TooltipHeaderBinding
import app.binding.TextPairBinding
import app.binding.InputFieldBinding
import databinding.TitleRowBinding
import app.additionalproduct.SpacingItemDecoration
import app.ui3.dpToPx
import app.ui3.ifElse
import app.ui3.setSafeClickListener
import com.rallemex.corev2.extension.orZero
import app.ui3.setDebouncedCheckedChange
import extensions.setThrottledClickListener
import app.ui3.setupWithDecorators
import app.fonts.FontLoader.loadFont
import app.text2.TextHelper
import android.text.style.ForegroundColorSpan
import models.CustomizeOption
import app.productdetail.ProductNameActionModeCallback
import app.productdetail.ProductDetailAdapter as ProductDetailSectionAdapter
import app.text2.HintFocusListener
import app.actions.DispatchAction
import app.text.TextChangeWatcher
import app.review2.ReviewImageAdapter
import app.review2.Frame
import app.model6.ImagePathModel
import app.binding.OrderBannerBinding
import app.solrorex.ItemAdapter
import app.filter.list.ClickListener
import app.model6.FileInfo
import app.ui.binding.MultiKindBinding
import app.ui.binding.MultiViewHolder
import app.ui.actions.DeferredAction
import app.binding.SeeAllBinding
import app.ui.CustomTypefaceSpan
import app.ui2.BindingViewHolder

class ProductDetailViewHolder : BindingViewHolder {

    /**
     * Selects the branch in bindItem, onPartialBind and the state getters. Codes 0 to 24 have
     * their own branches, and any other value falls to the review image branch.
     */
    val type: Int
    /**
     * Holds different things per constructor: the adapter passed in (general constructor), a Lazy
     * wrapping an OptionImageAdapter (type 2) or a horizontal LinearLayoutManager (type 15). Click
     * callbacks reach the adapter through this field.
     */
    val host: Any
    /**
     * A ViewBinding for most types, but for type 15 it is the RecyclerView taken from the binding,
     * not the binding itself.
     */
    val viewBinding: Any
    /**
     * Remembers the watcher added by the last type 11 bind. A rebind can then remove it before
     * replacing the text, so the old item is not told about the new item's value.
     */
    private var textChangeWatcher: TextChangeWatcher? = null

    /**
     * General constructor for every type that needs no set-up at creation; the caller chooses the
     * type code and passes the adapter that is stored as host.
     */
    constructor(adapter: RecyclerView.Adapter<*>, binding: ViewBinding, type: Int) : super(binding) {
        this.type = type
        host = adapter
        viewBinding = binding
    }

    /**
     * Checklist row with the fixed type 2; builds a nested list that shows the option's images.
     */
    constructor(adapter: CustomizeOptionAdapter, binding: ChecklistBinding) : super(binding) {
        type = 2
        viewBinding = binding
        // This lazy value is read two statements below, so the layout manager is created during
        // construction.
        val layoutManager = lazy { LinearLayoutManager(viewContext) }
        // the child adapter is created lazily and kept as the host
        host = lazy { OptionImageAdapter(adapter) }
        // Reading the Lazy host here creates the OptionImageAdapter now. The type 2 branch of
        // bindItem later submits images to this same instance, with item spacing 4.
        binding.productDetailSectionCustomizeFeatureCheckboxChecklist.setupWithDecorators(
            (host as Lazy<*>).value as OptionImageAdapter,
            layoutManager.value,
            listOf(SpacingItemDecoration(viewContext, 4))
        )
    }

    /**
     * Coupon category row with the fixed type 15, holding a horizontal list whose adapter comes
     * from the coupon list adapter.
     */
    constructor(adapter: CouponListAdapter, binding: RecyclerPairBinding2) : super(binding) {
        type = 15
        val recyclerView = binding.primaryList
        viewBinding = recyclerView
        // The layout manager is stored as host so stateLayoutManager can return it for saving and
        // restoring the horizontal scroll position.
        host = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        (viewBinding as RecyclerView).isNestedScrollingEnabled = false
        (viewBinding as RecyclerView).layoutManager = host as RecyclerView.LayoutManager
        val itemAnimator = (viewBinding as RecyclerView).itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The category adapter and its scroll listener are attached once here; the type 15 branch
        // of bindItem binds nothing further.
        val categoryAdapter = adapter.callbacks
        (viewBinding as RecyclerView).adapter = categoryAdapter
        bindingAdapterPosition
        (viewBinding as RecyclerView).addOnScrollListener(categoryAdapter.scrollListener)
    }

    /**
     * Used by the type 17 full bind and by the partial bind when a City payload arrives. A tap
     * hands the button to the host adapter.
     */
    fun bindEditableButton(data: City) {
        val button = (viewBinding as ViewBinding).root as ProductDetailEditableButton
        button.setTitleAndDescription(data.title, data.description)
        val adapter = host as ProductDetailSectionAdapter
        button.setSafeClickListener { adapter.onEditClicked(button) }
    }

    /**
     * The data argument is not read: the title is always the personalize string and the
     * description is cleared to null.
     */
    internal fun bindPersonalizeButton(data: CustomizeEdit) {
        val button = (viewBinding as ViewBinding).root as ProductDetailEditableButton
        val text = button.context.getString(R.string.personalize)
        button.setTitleAndDescription(text, null)
        val personalizeButton = button
        val adapter = host as ProductDetailSectionAdapter
        personalizeButton.setSafeClickListener { adapter.onPersonalizeClicked() }
    }

    /**
     * Used for type 23 full binds and for non-validation AdapterUpdate payloads; fills the
     * dropdown, restores its selection, then refreshes the error label.
     */
    internal fun bindVariantDropdown(data: FeatureVariant) {
        val views = (viewBinding as ViewBinding).root
        val textView = views.findViewById<TextView>(R.id.title)
        val title = data.title
        textView.text = title
        views.findViewById<CSTextInputLayout>(R.id.variantDropdownInput).placeholderText =
            viewContext.getString(R.string.product_detail_select_x, title)
        val dropDownTextView = views.findViewById<DropDownTextView>(R.id.variantDropdown)
        val items = data.dropDownFeatures.map { CustomItem(it.position, it.name, it.isAvailable) }
        dropDownTextView.setItems(items)
        // The listener is cleared before the selection is restored, so selecting programmatically
        // cannot call onVariantSelected. It is attached again once the selection is set.
        dropDownTextView.onItemSelected = null
        // The index points into items, which follows dropDownFeatures in the same order. A value
        // of 2 selects the third feature; -1 clears any selection left by a recycled view.
        val selectedIndex = data.selectedPosition
        if (selectedIndex != -1)
            dropDownTextView.selectModel(items[selectedIndex], true)
        else
            dropDownTextView.selectModel(null, true)
        val adapter = host as ProductDetailSectionAdapter
        dropDownTextView.onItemSelected = { selected -> adapter.onVariantSelected(data, selected) }
        bindVariantValidation(data)
    }

    /**
     * Type 19 and ProductName payloads. Text selection is off while the text is replaced and is
     * turned on only in the posted runnable, after this bind returns; losing focus turns it off
     * again.
     */
    fun bindDescription(data: ProductName) {
        val commentContent = (viewBinding as ViewBinding).root as AppCompatTextView
        commentContent.setTextIsSelectable(false)
        commentContent.text = data.text
        commentContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                commentContent.setTextIsSelectable(false)
        }
        // The callback gets this holder and the host adapter, so actions in the text selection
        // menu reach the adapter.
        commentContent.customSelectionActionModeCallback =
            ProductNameActionModeCallback(this, host as ProductDetailSectionAdapter)
        commentContent.post {
            commentContent.setTextIsSelectable(true)
        }
    }

    /**
     * The old listener is removed before isChecked is set, so a rebind does not report the stored
     * state as a user change. The debounced listener is attached afterwards.
     */
    fun bindSwitch(data: SameDaySwitch) {
        val views = viewBinding as SeeAllBinding
        (views.content as SwitchMaterial).setOnCheckedChangeListener(null)
        val switchMaterial = views.content as SwitchMaterial
        switchMaterial.isChecked = data.isChecked
        switchMaterial.text = data.text
        val adapter = host as ProductDetailSectionAdapter
        switchMaterial.setDebouncedCheckedChange { _, isChecked -> adapter.onSwitchChanged(isChecked) }
    }

    /**
     * Keeps single selection in the address list. adapter.selectedPosition holds the row the type
     * 12 bind last saw selected. That row is cleared and redrawn, this row is marked and redrawn,
     * and its rebind records the new position. For example, with row 1 selected, tapping row 3
     * clears row 1, marks row 3, and the rebind sets selectedPosition to 3. Tapping the selected
     * row clears and re-marks the same row.
     */
    fun selectAddress(item: Address) {
        val adapter = host as CityAdapter
        val prevSelectedIndex = adapter.selectedPosition
        if (prevSelectedIndex != null) {
            val index = prevSelectedIndex.toInt()
            (adapter.currentList[index] as AddressModel).item.isSelected = false
            adapter.notifyItemChanged(index)
        }
        item.isSelected = true
        adapter.notifyItemChanged(absoluteAdapterPosition)
        // The callback receives the model at this holder's current position, which is read from
        // currentList after the selection flags change.
        adapter.onAddressClick.invoke(adapter.currentList[absoluteAdapterPosition] as AddressModel)
    }

    /**
     * hasError (no variants) disables the input and shows the empty-variants message with the
     * title. hasSelectionError shows the generic message. If neither is set, the label is hidden.
     * When both are set, hasError decides the text.
     */
    internal fun bindVariantValidation(m: FeatureVariant) {
        val views = (viewBinding as ViewBinding).root
        views.findViewById<CSTextInputLayout>(R.id.variantDropdownInput).isEnabled = !m.hasError
        val textView = views.findViewById<TextView>(R.id.error)
        val hasNoVariants = m.hasError
        textView.visibility = if (!hasNoVariants && !m.hasSelectionError) View.GONE else View.VISIBLE
        textView.text =
            when {
                hasNoVariants -> viewContext.getString(R.string.productdetail_feature_valide_empty_variants, m.title)
                m.hasSelectionError -> viewContext.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
    }

    /**
     * The card's checked state only mirrors option.selected. A tap passes the position and option
     * to the adapter, and the holder never changes isChecked itself.
     */
    fun bindDeliveryOption(option: ProductRelation) {
        val views = viewBinding as MultiKindBinding
        (views.root as MaterialCardView).isChecked = option.selected
        (views.first as MaterialRadioButton).text = option.name
        (views.second as TextView).text = PriceFormatter.formatOptionalDecimals(option.price.current)
        val materialCardView = views.root as MaterialCardView
        val adapter = host as ProductDetailSectionAdapter
        materialCardView.setSafeClickListener { adapter.onDeliveryOptionSelected(absoluteAdapterPosition, option) }
    }

    /**
     * The error is enabled only while hasError is set and is cleared otherwise, so a recycled row
     * does not keep a stale message; bindTextValidation follows the same pattern.
     */
    fun bindDropdownValidation(dropdown: Dropdown) {
        val views = viewBinding as MultiViewHolder
        (views.secondView as CSTextInputLayout).isErrorEnabled = dropdown.hasError
        if (dropdown.hasError) {
            (views.secondView as CSTextInputLayout).error = viewContext.getString(R.string.valid_require_field)
            return
        }
        (views.secondView as CSTextInputLayout).error = null
    }

    fun bindTextValidation(text: Text) {
        val views = viewBinding as InputFieldBinding
        views.inputLayout.isErrorEnabled = text.hasError
        if (text.hasError) {
            views.inputLayout.error =
                viewContext.getString(R.string.valid_require_field)
            return
        }
        views.inputLayout.error = null
    }

    /**
     * Full bind: item must be the model class that the type code expects, or the cast fails.
     */
    override fun bindItem(item: Any) {

        when (type) {
            0 -> {
                val image = item as ImagePathModel
                val views = viewBinding as MultiKindBinding
                val square100 = image.thumbnailImagePath
                // A picked file shows itself. Otherwise the thumbnail is preferred; a null or
                // empty value falls back to the large image.
                if (image.file != null)
                    (views.second as NetworkImageView).loadImage(image.file)
                else if (square100 != null && square100.length != 0)
                    (views.second as NetworkImageView).loadImage(image.thumbnailImagePath)
                else
                    (views.second as NetworkImageView).loadImage(image.largeImagePath)
                val deleteIcon = views.first as ImageView
                val adapter = host as UploadPhotoAdapter
                // Deleting goes through DeferredAction with code 13, which receives the upload
                // adapter and this holder.
                deleteIcon.setThrottledClickListener { DeferredAction(13, adapter, this).invoke() }
            }
            // Types 1 and 3 bind the same way: the option name, and a row tap that reports the
            // option to the adapter.
            1 -> {
                val option = item as CustomizeOption
                val views = viewBinding as TitleRowBinding
                val adapter = host as CustomizeOptionAdapter
                views.innerlinedatepickerProductdetailSectionCustomizeFeatureDate.text = option.name
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            // Sends the option's images to the nested adapter built in the constructor, which
            // replaces the list shown for the previous option.
            2 -> {
                val option = item as CustomizeOption
                val views = viewBinding as ChecklistBinding
                views.productDetailSectionCustomizeFeatureCheckboxDescription.text = option.name
                ((host as Lazy<*>).value as OptionImageAdapter).submitList(option.images)
            }
            3 -> {
                val option = item as CustomizeOption
                val views = viewBinding as TitleRowBinding
                val adapter = host as CustomizeOptionAdapter
                views.innerlinedatepickerProductdetailSectionCustomizeFeatureDate.text = option.name
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            // Types 4 and 6 bind the same way: the check icon shows only when the adapter's
            // showSelection is set, and its drawable follows isSelected.
            4 -> {
                val option = item as CustomizeOption
                val views = viewBinding as BundleProductBinding
                val adapter = host as CustomizeOptionAdapter
                views.productDetailSectionCustomizeFeatureBundleProductName.text = option.name
                val selectedIcon = views.productDetailSectionCustomizeFeatureBundleProductSelectedIcon
                selectedIcon.visibility = if (!adapter.showSelection) View.GONE else View.VISIBLE
                selectedIcon.setImageResource(option.isSelected.let { ifElse(it, R.drawable.vc_check_all, R.drawable.vc_check_ask) })
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            5 -> {
                val image = item as FileInfo
                val bgThumb = (viewBinding as OrderBannerBinding).imageView
                val adapter = host as ItemAdapter
                val parentAdapter = adapter.callback
                bgThumb.loadImage(image.url)
                // Taps go to ClickListener with code 2, which receives both the parent adapter and
                // the image adapter along with this holder.
                bgThumb.setOnClickListener(ClickListener(parentAdapter, adapter, this, 2))
            }
            6 -> {
                val option = item as CustomizeOption
                val views = viewBinding as BundleProductBinding
                val adapter = host as CustomizeOptionAdapter
                views.productDetailSectionCustomizeFeatureBundleProductName.text = option.name
                val selectedIcon = views.productDetailSectionCustomizeFeatureBundleProductSelectedIcon
                selectedIcon.visibility = if (!adapter.showSelection) View.GONE else View.VISIBLE
                selectedIcon.setImageResource(option.isSelected.let { ifElse(it, R.drawable.vc_check_all, R.drawable.vc_check_ask) })
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            // A null description becomes an empty string before HTML conversion. This branch sets
            // no click listener on the row.
            7 -> {
                val option = item as CustomizeOption
                val views = viewBinding as FourViewBinding
                val adapter = host as CustomizeOptionAdapter
                (views.firstView as TextView).text = TextHelper.htmlToText(option.description ?: "")
                (views.fourthView as TextView).text = option.name
                val selectedIcon = views.secondView as AppCompatImageView
                selectedIcon.visibility = if (adapter.showSelection) View.VISIBLE else View.GONE
                selectedIcon.setImageResource(option.isSelected.let { ifElse(it, R.drawable.vc_check_all, R.drawable.vc_check_ask) })
            }
            // The views are bound only when the option has a discount; with a null discount this
            // branch changes nothing.
            8 -> {
                val option = item as CustomizeOption
                val discount = option.discount
                if (discount != null) {
                    val views = viewBinding as FourViewBinding
                    val adapter = host as CustomizeOptionAdapter
                    val color = discount.backgroundColor
                    // Adds '#' when it is missing, so "FF8800" becomes "#FF8800" and "#FF8800" is
                    // kept. Color.parseColor throws IllegalArgumentException for text it cannot
                    // parse.
                    val colorHex = if (!color.startsWith('#')) "#$color" else color
                    val d = GradientDrawable()
                    d.shape = GradientDrawable.RECTANGLE
                    d.setColor(Color.parseColor(colorHex))
                    // A rounded rectangle with a 4dp corner radius, filled with the discount
                    // colour, becomes the background of the second view.
                    d.cornerRadius = 4.dpToPx().toFloat()
                    val image = views.fourthView as NetworkImageView
                    val name = views.firstView as TextView
                    image.loadImage(discount.iconUrl)
                    (views.secondView as LinearLayout).background = d
                    val content = SpannableString(option.description)
                    // st is the index of the first occurrence of highlightText, so the span
                    // covers exactly that occurrence. For example, with "Save 20% today" and
                    // highlight "20%", st = 5, range = 8, and the span covers "20%". A text
                    // without the highlight gets no span.
                    val st = content.indexOf(discount.highlightText ?: "")
                    val range = (discount.highlightText?.length ?: 0) + st
                    val highlightColor = discount.highlightColor
                    // The same '#' rule as the background colour, applied only when the value is
                    // non-null and lacks the prefix.
                    val highlightHex = if (highlightColor?.startsWith('#') == false) "#$highlightColor" else highlightColor
                    if (st >= 0) content.setSpan(
                        ForegroundColorSpan(Color.parseColor(highlightHex)),
                        st,
                        range,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    name.text = content
                    // Only the name text is clickable, and it reports the discount rather than the
                    // option.
                    name.setOnClickListener {
                        adapter.onDiscountClicked(discount)
                    }
                }
            }
            9 -> {
                val child = item as ConditionalHeader
                val views = viewBinding as TooltipHeaderBinding
                val childContainer = views.value
                val childTitle = views.title
                // The see-all container is shown only when seeAll is true, and tapping it sends
                // the header to the adapter.
                childContainer.visibility = if (!child.seeAll) View.GONE else View.VISIBLE
                childTitle.text = child.title
                // Clears any compound drawables on the title, so a recycled view shows none.
                childTitle.setCompoundDrawables(null, null, null, null)
                val adapter = host as ConditionalDiscountAdapter
                views.value.setSafeClickListener { adapter.onAction(child) }
            }
            10 -> {
                val dropdown = item as Dropdown
                val title = dropdown.name
                val views = viewBinding as MultiViewHolder
                val dropDownTextView = views.firstView as DropDownTextView
                dropDownTextView.setItems(dropdown.options)
                val titleView = views.thirdView as TextView
                // A required dropdown shows its name through the validation_title_required format,
                // and an empty name hides the title.
                titleView.text =
                    if (dropdown.required) {
                        viewContext.getString(R.string.validation_title_required, title)
                    } else
                        title
                titleView.visibility =
                    if (title.length > 0)
                        View.VISIBLE
                    else
                        View.GONE
                // The selection callback casts host to FeatureRowAdapter when it fires, not at
                // bind time.
                dropDownTextView.onItemSelected = { selected ->
                    (host as FeatureRowAdapter).onDropdownSelected(dropdown, selected)
                }
                // A preselected option is restored only when one exists; with none, selectModel is
                // not called.
                val defaultValue = dropdown.selectedOption
                if (defaultValue != null) {
                    dropDownTextView.selectModel(defaultValue, false)
                }
                (views.secondView as CSTextInputLayout).placeholderText = viewContext.getString(R.string.sp_general_choose)
            }
            11 -> {
                val text = item as Text
                val views = viewBinding as InputFieldBinding
                val titleView = views.label
                val title = text.name
                titleView.visibility =
                    if (title.length > 0)
                        View.VISIBLE
                    else
                        View.GONE
                views.label.text =
                    if (text.required) {
                        viewContext.getString(R.string.validation_title_required, title)
                    } else
                        title
                val editText = views.inputEdit
                val hint = text.placeholder
                // The hint is handled only when the placeholder is non-empty. DispatchAction with
                // code -1 is run once now, and HintFocusListener gets the same action for focus
                // changes.
                if (hint.length != 0) {
                    editText.setHintTextColor(editText.context.getColor(R.color.grey_pos_10))
                    val showHint = DispatchAction(-1, editText, hint)
                    showHint.invoke()
                    editText.onFocusChangeListener = HintFocusListener(editText, showHint)
                }
                val defaultValue = text.value
                // The previous watcher is detached before the text is replaced, so clearing and
                // appending do not reach onTextChanged. append leaves the cursor after the
                // inserted value.
                textChangeWatcher?.let { editText.removeTextChangedListener(it) }
                editText.setText("")
                editText.append(defaultValue ?: "")
                // The length filter is set after the value is inserted, so it limits later input
                // in this bind rather than the value just placed.
                editText.filters = arrayOf(InputFilter.LengthFilter(text.characterCount))
                val watcher = TextChangeWatcher(0) { value ->
                    (host as FeatureRowAdapter).onTextChanged(text, value)
                }
                textChangeWatcher = watcher
                editText.addTextChangedListener(watcher)
            }
            12 -> {
                val model = item as AddressModel
                val views = viewBinding as ImageTextBinding
                val address = model.item
                // A row bound as selected records its position in the adapter, which is what
                // selectAddress later clears.
                if (address.isSelected)
                    (host as CityAdapter).selectedPosition = absoluteAdapterPosition
                val radioButton = views.icon
                val addressContainer = views.root
                radioButton.visibility = if (!address.isSelected) View.GONE else View.VISIBLE
                views.title.text = address.addressName
                views.subtitle.text = address.addressDescription
                addressContainer.setSafeClickListener { selectAddress(model.item) }
                // Returning true consumes the long press, so it is not also handled as a click.
                addressContainer.setOnLongClickListener {
                    (host as CityAdapter).onAddressLongClicked(model)
                    true
                }
            }
            13 -> {
                val model = item as AuthModel
                val views = viewBinding as SeeAllBinding
                // A logged-in user gets the logged-in hint and an empty button text; otherwise the
                // logout hint and a login button text. In both cases a tap calls onAuthClick.
                if (model.isLogin) {
                    val addAddressNoDataView = views.content as NoDataView
                    val body = viewContext.getString(R.string.city_search_no_data_login_hint)
                    addAddressNoDataView.setBody(body)
                    (views.content as NoDataView).setButtonText("")
                } else {
                    val addAddressNoDataView = views.content as NoDataView
                    val body = viewContext.getString(R.string.city_search_no_data_logout_hint)
                    addAddressNoDataView.setBody(body)
                    val noDataView = views.content as NoDataView
                    val buttonText = viewContext.getString(R.string.login)
                    noDataView.setButtonText(buttonText)
                }
                val addAddressNoDataView = views.content as NoDataView
                val adapter = host as CityAdapter
                addAddressNoDataView.setSafeClickListener { adapter.onAuthClick() }
            }
            14 -> {
                val model = item as SuggestModel
                val views = viewBinding as TextPairBinding
                val city = model.suggest
                val cr = model.range
                // cr.lower of -1 means no match and the text stays plain. Otherwise the range
                // lower to upper (end exclusive) is bold: "Springfield" with range 0 to 6 bolds
                // "Spring".
                if (cr.lower > -1) {
                    val typeface = loadFont(R.font.open_sans_bold, viewContext)
                    val spannableContent = SpannableStringBuilder(city.primary)
                    val boldSpan = CustomTypefaceSpan(typeface)
                    spannableContent.setSpan(boldSpan, cr.lower, cr.upper, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    views.firstText.text = spannableContent
                } else
                    views.firstText.text = city.primary
                val settingRedeemPoint = views.root
                val adapter = host as CityAdapter
                settingRedeemPoint.setSafeClickListener { adapter.onSuggestClick(model.suggest) }
            }
            // Nothing to bind here, because the constructor already set up the list, its adapter
            // and its scroll listener.
            15 -> {
                item as CouponCategories
            }
            16 -> {
                item as MyCouponsButton
                val button = (viewBinding as SeeAllBinding).content as AppCompatButton
                val adapter = host as CouponListAdapter
                // A throttled tap sends the coupons button item to the adapter.
                button.setThrottledClickListener { adapter.onAction(item) }
            }
            // Types 17 to 23 call helper methods that onPartialBind also uses, so full and partial
            // binds stay the same.
            17 -> {
                bindEditableButton(item as City)
            }
            18 -> {
                bindPersonalizeButton(item as CustomizeEdit)
            }
            19 -> {
                bindDescription(item as ProductName)
            }
            20 -> {
                val relations = item as Relations
                bindDeliveryOption(relations.relation)
            }
            // Delivery rows carry their option inside Relations.relation.
            21 -> {
                val section = item as ReportError
                val reviewProductButton = (viewBinding as ViewBinding).root
                val adapter = host as ProductDetailSectionAdapter
                reviewProductButton.setSafeClickListener { adapter.onReviewClicked(section) }
            }
            22 -> {
                bindSwitch(item as SameDaySwitch)
            }
            23 -> {
                bindVariantDropdown(item as FeatureVariant)
            }
            24 -> {
                val buttonItem = item as ButtonItem
                val views = viewBinding as MultiViewHolder
                val adapter = host as ButtonAdapter
                val sectionRate: TextView = views.secondView as AppCompatTextView
                val buttonAttributes = buttonItem.attributes
                sectionRate.text = buttonAttributes?.text
                val container = views.root as LinearLayout
                container.setSafeClickListener { adapter.onButtonClicked(buttonItem) }
                val countView = views.thirdView as TextView
                // orZero treats a missing badge or count as 0, so the badge shows only for a count
                // above 0.
                countView.visibility = if (buttonAttributes?.badge?.count.orZero > 0) View.VISIBLE else View.GONE
                countView.text = (buttonAttributes?.badge?.count).toString()
            }
            else -> {
                val image = item as ImagePathModel
                val views = viewBinding as OrderBannerBinding
                val square100 = image.thumbnailImagePath
                if (square100 != null && square100.length != 0)
                    views.imageView.loadImage(image.thumbnailImagePath)
                else
                    views.imageView.loadImage(image.largeImagePath)
                val thumb = views.root
                val adapter = host as ReviewImageAdapter
                thumb.setOnClickListener { Frame(0, adapter, this).invoke(it) }
            }
        }
    }

    /**
     * Only type 15 supplies its own layout manager, the horizontal one stored in host; other types
     * use the base value.
     */
    override val stateLayoutManager: RecyclerView.LayoutManager?
        get() = when (type) {
            15 -> host as LinearLayoutManager
            else -> super.stateLayoutManager
        }

    /**
     * Type 15 saves its scroll state per position: the row at position 4 uses
     * "coupon_categories_4". Other types use the base key.
     */
    override val stateKey: String
        get() = when (type) {
            15 -> "coupon_categories_$bindingAdapterPosition"
            else -> super.stateKey
        }

    /**
     * Payload rules differ by type. Types 10 and 11 need "VALIDATION" as the first payload and
     * read the item again from the host's currentList. Types 17 to 19, 21 and 22 take the new
     * model as the first payload. Type 20 ignores payloads and rereads items. Type 23 expects an
     * AdapterUpdate.
     */
    override fun onPartialBind(payloads: List<Any>) {
        when (type) {
            10 -> {
                // Only the first payload is checked, and an empty list does nothing; the dropdown
                // is reread at bindingAdapterPosition.
                if (payloads.getOrNull(0) == "VALIDATION")
                    bindDropdownValidation(
                        (host as FeatureRowAdapter)
                            .currentList[bindingAdapterPosition] as Dropdown
                    )
            }
            11 -> {
                if (payloads.getOrNull(0) == "VALIDATION")
                    bindTextValidation(
                        (host as FeatureRowAdapter)
                            .currentList[bindingAdapterPosition] as Text
                    )
            }
            17 -> {
                // A first payload of any other class, or no payload, leaves the row unchanged;
                // types 18, 19 and 22 follow the same rule.
                val data = payloads.firstOrNull() as? City
                if (data != null)
                    bindEditableButton(data)
            }
            18 -> {
                val data = payloads.firstOrNull() as? CustomizeEdit
                if (data != null)
                    bindPersonalizeButton(data)
            }
            19 -> {
                val data = payloads.firstOrNull() as? ProductName
                if (data != null)
                    bindDescription(data)
            }
            20 -> {
                // Ignores the payloads and reads the current Relations at absoluteAdapterPosition
                // from the adapter's items.
                val relations = (host as ProductDetailSectionAdapter).items[absoluteAdapterPosition] as Relations
                bindDeliveryOption(relations.relation)
            }
            21 -> {
                // Only the click listener is replaced, so later taps report the new ReportError.
                val section = payloads.firstOrNull() as? ReportError
                if (section != null) {
                    val reviewProductButton = (viewBinding as ViewBinding).root
                    val adapter = host as ProductDetailSectionAdapter
                    reviewProductButton.setSafeClickListener { adapter.onReviewClicked(section) }
                }
            }
            22 -> {
                val data = payloads.firstOrNull() as? SameDaySwitch
                if (data != null)
                    bindSwitch(data)
            }
            23 -> {
                val payload = payloads.firstOrNull() as? AdapterUpdate
                if (payload != null) {
                    val section = payload.item
                    when {
                        // A validator payload refreshes only the label and enabled state. Any
                        // other AdapterUpdate rebinds the whole dropdown, including its
                        // selection.
                        payload.isFeatureValidation -> bindVariantValidation(section)
                        else -> bindVariantDropdown(section)
                    }
                }
            }
            else -> {
                // Types with no branch here leave payload handling to the base holder.
                super.onPartialBind(payloads)
            }
        }
    }
}
