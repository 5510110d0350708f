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
import binding.ItemViewBinding
import bindings.FiveViewBinding
import bindings.FourViewBinding
import bindings.TwoViewBinding
import buttons.ButtonAdapter
import buttons.ButtonItem
import childadapter.ChildItemAdapter
import childitems.ChildItem
import citysearch.CitySearchAdapter
import com.base.views.NoDataView
import com.base.widget.DropDownTextView
import com.braze.ui.support.ViewUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.torvitra.model.TorviTraTextModel
import com.rallemex.rallemex.productdetail.model.DescriptionSection
import com.rallemex.rallemex.productdetail.model.EditableButtonSection
import com.rallemex.rallemex.productdetail.model.PersonalizeSection
import com.rallemex.rallemex.productdetail.model.Relations
import com.rallemex.rallemex.productdetail.model.ReviewButtonSection
import com.rallemex.rallemex.productdetail.model.SwitchSection
import com.rallemex.rallemex.productdetail.model.VariantPayload
import com.rallemex.rallemex.productdetail.model.VariantSection
import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.data.models.AbsDropDownModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import coupon.CouponActionItem
import coupon.CouponCategoriesItem
import coupon.CouponSectionAdapter
import customize.CustomizeOptionAdapter
import customize.OptionImageAdapter
import databinding.AddressRowBinding
import databinding.BundleProductBinding
import databinding.ChecklistBinding
import databinding.ChildRowBinding
import databinding.CityRowBinding
import databinding.CommentBinding
import databinding.CouponCategoriesBinding
import databinding.CustomizeInputBinding
import databinding.EditableButtonBinding
import databinding.ReviewButtonBinding
import databinding.SingleViewBinding
import databinding.ThreeViewBinding
import databinding.ThumbBinding
import databinding.TitleRowBinding
import decoration.SpacingItemDecoration
import app.ui3.dpToPx
import extensions.ifTrueElse
import com.rallemex.corev2.extension.orZero
import extensions.setOnCheckedListener
import extensions.setSafeClickListener
import extensions.setThrottledClickListener
import extensions.setupRecyclerView
import fonts.loadFont
import htmltext.setTextAsHtml
import models.CustomizeOption
import com.seltavel.codex.models.DeliveryOption
import models.ImageItem
import models.ProductImage
import torvitra.TorviTraAdapter
import productdetailadapter.CommentSelectionCallback
import productdetailadapter.ProductDetailSectionAdapter
import spannable.setSpannedText
import textstyle.HintFocusChangeListener
import textstyle.TextSpanStyle
import textstyle.convertDecimalFormat
import app.text.TextChangeWatcher
import thumbnails.ThumbnailAdapter
import app.ui.CustomTypefaceSpan
import app.ui2.BindingViewHolder

/**
 * One holder class serves every row type here. The value of type picks the branch in bindItem and
 * onPartialBind. It also fixes what host and viewBinding actually are: each branch casts them, so
 * a type paired with the wrong binding or adapter throws ClassCastException at bind time.
 */
class ProductDetailViewHolder : BindingViewHolder {

    val type: Int
    val host: Any
    val viewBinding: Any

    constructor(adapter: RecyclerView.Adapter<*>, binding: ItemViewBinding, type: Int) : super(binding) {
        this.type = type
        host = adapter
        viewBinding = binding
    }

    /**
     * Checklist rows are always type 2. Here host is a Lazy holding the OptionImageAdapter, not
     * the outer adapter. Its value is forced right below when the nested list is set up, so
     * bindItem type 2 submits images to that same instance.
     */
    constructor(adapter: CustomizeOptionAdapter, binding: ChecklistBinding) : super(binding) {
        type = 2
        viewBinding = binding
        val layoutManager = lazy { LinearLayoutManager(context) }
        // the child adapter is created lazily and kept as the host
        host = lazy { OptionImageAdapter(adapter) }
        binding.productDetailSectionCustomizeFeatureCheckboxChecklist.setupRecyclerView(
            (host as Lazy<*>).value as OptionImageAdapter,
            layoutManager.value,
            listOf(SpacingItemDecoration(dpToPx(4), true))
        )
    }

    /**
     * Coupon category rows are type 15. Here viewBinding is the nested RecyclerView and host is
     * its horizontal LinearLayoutManager. That manager is returned by stateLayoutManager so the
     * horizontal scroll position can be kept per row.
     */
    constructor(adapter: CouponSectionAdapter, binding: CouponCategoriesBinding) : super(binding) {
        type = 15
        val recyclerView = binding.rvCouponCategories
        viewBinding = recyclerView
        host = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        (viewBinding as RecyclerView).isNestedScrollingEnabled = false
        (viewBinding as RecyclerView).layoutManager = host as RecyclerView.LayoutManager
        val itemAnimator = (viewBinding as RecyclerView).itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val categoryAdapter = adapter.categoryAdapter
        (viewBinding as RecyclerView).adapter = categoryAdapter
        bindingAdapterPosition
        (viewBinding as RecyclerView).bs(categoryAdapter.scrollListener)
    }

    fun bindEditableButton(data: EditableButtonSection) {
        val views = viewBinding as EditableButtonBinding
        views.editableButton.setup(data.title, data.subtitle)
        val button = views.editableButton
        val adapter = host as ProductDetailSectionAdapter
        button.setSafeClickListener { adapter.onEditClicked() }
    }

    fun bindPersonalizeButton(data: PersonalizeSection) {
        val views = viewBinding as EditableButtonBinding
        val button = views.editableButton
        val text = button.context.getString(R.string.personalize)
        button.setup(text, null)
        val personalizeButton = views.editableButton
        val adapter = host as ProductDetailSectionAdapter
        personalizeButton.setSafeClickListener { adapter.onPersonalizeClicked() }
    }

    fun bindVariantDropdown(data: VariantSection) {
        val views = viewBinding as FiveViewBinding
        val textView = views.thirdView as TextView
        val title = data.title
        textView.text = title
        (views.fifthView as CSTextInputLayout).placeholderText =
            context.getString(R.string.product_detail_select_x, title)
        val dropDownTextView = views.fourthView as DropDownTextView
        val items = data.items
        dropDownTextView.setItems(items)
        // Clear the callback before setting the selection so the programmatic selection below is
        // not reported back as a user choice. It is reattached once the state is in place.
        dropDownTextView.onItemSelected = null
        val selectedIndex = data.selectedIndex
        // A selectedIndex of -1 means nothing is chosen. Passing null clears any selection left
        // over from a recycled row.
        if (selectedIndex != -1)
            dropDownTextView.setSelectedItem(items[selectedIndex] as AbsDropDownModel, true)
        else
            dropDownTextView.setSelectedItem(null, true)
        val adapter = host as ProductDetailSectionAdapter
        dropDownTextView.onItemSelected = { selected -> adapter.onVariantSelected(data, selected) }
        bindVariantValidation(data)
    }

    fun bindDescription(data: DescriptionSection) {
        val views = viewBinding as CommentBinding
        (views.commentContent as AppCompatTextView).setTextIsSelectable(false)
        val commentContent = views.commentContent as AppCompatTextView
        commentContent.text = data.text
        commentContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                commentContent.setTextIsSelectable(false)
        }
        commentContent.customSelectionActionModeCallback =
            CommentSelectionCallback(this, host as ProductDetailSectionAdapter)
        commentContent.post {
            commentContent.setTextIsSelectable(true)
        }
    }

    fun bindSwitch(data: SwitchSection) {
        val views = viewBinding as SingleViewBinding
        (views.contentView as SwitchMaterial).setOnCheckedChangeListener(null)
        val switchMaterial = views.contentView as SwitchMaterial
        switchMaterial.isChecked = data.isChecked
        switchMaterial.text = data.text
        val adapter = host as ProductDetailSectionAdapter
        switchMaterial.setOnCheckedListener { isChecked -> adapter.onSwitchChanged(isChecked) }
    }

    /**
     * Keeps at most one address marked selected. The previous index recorded in adapter.selected
     * is unflagged and redrawn first. Then this item is flagged, and its row is rebound, which
     * records the new index in bindItem type 12. The listener is told only after both flags are
     * updated.
     */
    fun selectAddress(item: Address) {
        val adapter = host as CitySearchAdapter
        val prevSelectedIndex = adapter.selected
        if (prevSelectedIndex != null) {
            val index = prevSelectedIndex.toInt()
            (adapter.currentList[index] as CitySearchViewModel.CityAdapterModel.AddressModel).address.selected = false
            adapter.notifyItemChanged(index)
        }
        item.selected = true
        adapter.notifyItemChanged(absoluteAdapterPosition)
        (adapter.listener as (Any?) -> Unit).invoke(item)
    }

    /**
     * The label shows when there are no variants or when validation was requested. The no-variants
     * message wins if both are true. The input is disabled only when there are no variants.
     */
    fun bindVariantValidation(m: VariantSection) {
        val views = viewBinding as FiveViewBinding
        (views.fifthView as CSTextInputLayout).isEnabled = !m.hasNoVariants
        val textView = views.secondView as TextView
        val hasNoVariants = m.hasNoVariants
        textView.visibility = if (!hasNoVariants && !m.showValidation) View.GONE else View.VISIBLE
        textView.text =
            when {
                hasNoVariants -> context.getString(R.string.productdetail_feature_valide_empty_variants, m.title)
                m.showValidation -> context.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
    }

    fun bindDeliveryOption(option: DeliveryOption) {
        val views = viewBinding as ThreeViewBinding
        (views.root as MaterialCardView).isChecked = option.isSelected
        (views.secondView as MaterialRadioButton).text = option.title
        (views.thirdView as TextView).text = option.price.convertDecimalFormat()
        val materialCardView = views.root as MaterialCardView
        val adapter = host as ProductDetailSectionAdapter
        materialCardView.setSafeClickListener { adapter.onDeliveryOptionSelected(absoluteAdapterPosition, option) }
    }

    /**
     * The error text is cleared when there is no error, so a recycled row never keeps a previous
     * message.
     */
    fun bindDropdownValidation(dropdown: TorviTraTextModel.Dropdown) {
        val views = viewBinding as FourViewBinding
        (views.secondView as CSTextInputLayout).isErrorEnabled = dropdown.hasError
        if (dropdown.hasError) {
            (views.secondView as CSTextInputLayout).error = context.getString(R.string.valid_require_field)
            return
        }
        (views.secondView as CSTextInputLayout).error = null
    }

    fun bindTextValidation(text: TorviTraTextModel.Text) {
        val views = viewBinding as CustomizeInputBinding
        views.productDetailSectionCustomizeFeatureInputTextinputlayout.isErrorEnabled = text.hasError
        if (text.hasError) {
            views.productDetailSectionCustomizeFeatureInputTextinputlayout.error =
                context.getString(R.string.valid_require_field)
            return
        }
        views.productDetailSectionCustomizeFeatureInputTextinputlayout.error = null
    }

    override fun bindItem(item: Any) {

        when (type) {
            0 -> {
                val image = item as ProductImage
                val views = viewBinding as TwoViewBinding
                val square100 = image.square100
                // The square100 image is preferred. A null or empty value falls back to the large
                // image.
                if (square100 != null && square100.length != 0)
                    (views.secondView as NetworkImageView).loadImage(image.square100)
                else
                    (views.secondView as NetworkImageView).loadImage(image.large)
                val deleteIcon = views.thirdView as ImageView
                val adapter = host as PhotoAdapter
                deleteIcon.setThrottledClickListener { adapter.removePhoto(absoluteAdapterPosition) }
            }
            1 -> {
                val option = item as CustomizeOption
                val views = viewBinding as TitleRowBinding
                val adapter = host as CustomizeOptionAdapter
                views.innerlinedatepickerProductdetailSectionCustomizeFeatureDate.text = option.name
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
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
            4 -> {
                val option = item as CustomizeOption
                val views = viewBinding as BundleProductBinding
                val adapter = host as CustomizeOptionAdapter
                views.productDetailSectionCustomizeFeatureBundleProductName.text = option.name
                val selectedIcon = views.productDetailSectionCustomizeFeatureBundleProductSelectedIcon
                // The check icon is hidden unless the adapter shows selection. When it is shown,
                // isSelected picks which drawable appears.
                selectedIcon.visibility = if (!adapter.showSelection) View.GONE else View.VISIBLE
                selectedIcon.setImageResource(option.isSelected.ifTrueElse(R.drawable.vc_check_all, R.drawable.vc_check_ask))
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            5 -> {
                val image = item as ImageItem
                val bgThumb = (viewBinding as ThumbBinding).bgThumb
                val adapter = host as OptionImageAdapter
                val parentAdapter = adapter.parentAdapter
                bgThumb.loadImage(image.url)
                bgThumb.setOnClickListener {
                    parentAdapter.onImageClicked(adapter, absoluteAdapterPosition)
                }
            }
            6 -> {
                val option = item as CustomizeOption
                val views = viewBinding as BundleProductBinding
                val adapter = host as CustomizeOptionAdapter
                views.productDetailSectionCustomizeFeatureBundleProductName.text = option.name
                val selectedIcon = views.productDetailSectionCustomizeFeatureBundleProductSelectedIcon
                selectedIcon.visibility = if (!adapter.showSelection) View.GONE else View.VISIBLE
                selectedIcon.setImageResource(option.isSelected.ifTrueElse(R.drawable.vc_check_all, R.drawable.vc_check_ask))
                views.root.setSafeClickListener { adapter.onOptionClicked(option) }
            }
            7 -> {
                val option = item as CustomizeOption
                val views = viewBinding as FourViewBinding
                val adapter = host as CustomizeOptionAdapter
                (views.firstView as TextView).setTextAsHtml(option.description) { }
                (views.fourthView as TextView).text = option.name
                val selectedIcon = views.secondView as AppCompatImageView
                selectedIcon.visibility = if (adapter.showSelection) View.VISIBLE else View.GONE
                selectedIcon.setImageResource(option.isSelected.ifTrueElse(R.drawable.vc_check_all, R.drawable.vc_check_ask))
            }
            8 -> {
                val option = item as CustomizeOption
                val discount = option.discount
                // Rows are bound only when a discount is present. Otherwise nothing in the row is
                // touched.
                if (discount != null) {
                    val views = viewBinding as FourViewBinding
                    val adapter = host as CustomizeOptionAdapter
                    val color = discount.backgroundColor
                    // Color.parseColor expects a leading '#'. A value like "FF0000" is prefixed to
                    // "#FF0000", and one already starting with '#' is used as is.
                    val colorHex = if (!color.startsWith('#')) "#$color" else color
                    val d = GradientDrawable()
                    d.shape = GradientDrawable.RECTANGLE
                    d.setColor(Color.parseColor(colorHex))
                    // Rounded 4dp background behind the discount content.
                    d.cornerRadius = ViewUtils.convertDpToPixels(context, 4.0).toFloat()
                    val image = views.fourthView as NetworkImageView
                    val name = views.firstView as TextView
                    image.loadImage(discount.iconUrl)
                    (views.secondView as LinearLayout).background = d
                    val content = SpannableString(option.description)
                    // st is the length of the text before the first occurrence of highlightText,
                    // so the span covers exactly that occurrence. For example, with "Save 20%
                    // today" and highlight "20%", the split gives "Save ", so st = 5, range = 8,
                    // and the span covers "20%".
                    val st = content.split(discount.highlightText ?: "")[0].length
                    val range = (discount.highlightText?.length ?: 0) + st
                    content.setSpan(
                        TextSpanStyle(discount.highlightColor).toSpan(),
                        st,
                        range,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    name.setSpannedText(content, null)
                    name.setOnClickListener {
                        adapter.onDiscountClicked(discount)
                    }
                }
            }
            9 -> {
                val child = item as ChildItem
                val views = viewBinding as ChildRowBinding
                val childContainer = views.childContainer
                val childTitle = views.childTitle
                childContainer.visibility = if (!child.isVisible) View.GONE else View.VISIBLE
                childTitle.text = child.label
                childTitle.setCompoundDrawables(null, null, null, null)
                val adapter = host as ChildItemAdapter
                views.childContainer.setSafeClickListener { adapter.onChildClicked() }
            }
            10 -> {
                val dropdown = item as TorviTraTextModel.Dropdown
                val title = dropdown.title
                val views = viewBinding as FourViewBinding
                val dropDownTextView = views.fourthView as DropDownTextView
                dropDownTextView.setItems(dropdown.items)
                val titleView = views.firstView as TextView
                // Required fields get the title wrapped in the required-title string. An empty
                // title hides the view instead.
                titleView.text =
                    if (dropdown.required) {
                        context.getString(R.string.validation_title_required, title)
                    } else
                        title
                titleView.visibility =
                    if (title.length > 0)
                        View.VISIBLE
                    else
                        View.GONE
                // Selections are forwarded to the adapter together with this dropdown model, so it
                // knows which field changed.
                dropDownTextView.onItemSelected = { selected ->
                    (host as TorviTraAdapter).onDropdownSelected(dropdown, selected)
                }
                val defaultValue = dropdown.defaultValue
                if (defaultValue != null) {
                    dropDownTextView.setSelectedItem(defaultValue, false)
                }
                (views.secondView as CSTextInputLayout).placeholderText = getString(R.string.sp_general_choose)
            }
            11 -> {
                val text = item as TorviTraTextModel.Text
                val views = viewBinding as CustomizeInputBinding
                val titleView = views.productDetailSectionCustomizeFeatureInputTitle
                val title = text.title
                titleView.visibility =
                    if (title.length > 0)
                        View.VISIBLE
                    else
                        View.GONE
                views.productDetailSectionCustomizeFeatureInputTitle.text =
                    if (text.required) {
                        context.getString(R.string.validation_title_required, title)
                    } else
                        title
                val editText = views.seatStringEditText
                val hint = text.parametreName
                // An empty parametreName leaves the hint untouched. Otherwise the hint is shown
                // now, and HintFocusChangeListener is given showHint so it can show it again.
                if (hint.length != 0) {
                    editText.setHintTextColor(editText.context.getColor(R.color.grey_pos_10))
                    val showHint = { editText.hint = hint }
                    showHint.invoke()
                    editText.onFocusChangeListener = HintFocusChangeListener(editText, showHint)
                }
                val defaultValue = text.defaultValue
                // The default value goes in before the watcher below is added, so it is not
                // reported through onTextChanged. The length filter is also set after it, so it
                // applies to later edits.
                editText.append(defaultValue ?: "")
                // Input is capped at text.length characters.
                editText.filters = arrayOf(InputFilter.LengthFilter(text.length))
                editText.addTextChangedListener(
                    TextChangeWatcher(0) { value ->
                        (host as TorviTraAdapter).onTextChanged(text, value)
                    }
                )
            }
            12 -> {
                val model = item as CitySearchViewModel.CityAdapterModel.AddressModel
                val views = viewBinding as AddressRowBinding
                val address = model.address
                // Binding a selected address records its position in the adapter. selectAddress
                // reads that index to unflag the previous choice.
                if (address.selected)
                    (host as CitySearchAdapter).selected = absoluteAdapterPosition
                val radioButton = views.addressInfoRadioButton
                val addressContainer = views.root
                // The radio button is visible only on the selected address.
                radioButton.visibility = if (!address.selected) View.GONE else View.VISIBLE
                views.addressTitle.text = address.title
                views.addressInfo.text = address.description
                addressContainer.setSafeClickListener { selectAddress(model.address) }
                addressContainer.setOnLongClickListener {
                    (host as CitySearchAdapter).onAddressLongClicked(model)
                    // Returning true consumes the long press, so the click listener does not also
                    // run.
                    true
                }
            }
            13 -> {
                val model = item as CitySearchViewModel.CityAdapterModel.NoDataModel
                val views = viewBinding as SingleViewBinding
                // Signed-in users get the login hint with blank button text. Signed-out users get
                // the logout hint and a login button. Both states use the same click listener
                // below.
                if (model.isLogin) {
                    val addAddressNoDataView = views.contentView as NoDataView
                    val body = context.getString(R.string.city_search_no_data_login_hint)
                    addAddressNoDataView.setBody(body)
                    (views.contentView as NoDataView).setButtonText("")
                } else {
                    val addAddressNoDataView = views.contentView as NoDataView
                    val body = context.getString(R.string.city_search_no_data_logout_hint)
                    addAddressNoDataView.setBody(body)
                    val noDataView = views.contentView as NoDataView
                    val buttonText = context.getString(R.string.login)
                    noDataView.setButtonText(buttonText)
                }
                val addAddressNoDataView = views.contentView as NoDataView
                val adapter = host as CitySearchAdapter
                addAddressNoDataView.setSafeClickListener { adapter.onLoginClicked() }
            }
            14 -> {
                val model = item as CitySearchViewModel.CityAdapterModel.CityModel
                val views = viewBinding as CityRowBinding
                val city = model.city
                val cr = model.highlightRange
                // A lower bound above -1 marks a match. The span is end-exclusive, so for
                // "Istanbul" a range of 0 to 3 bolds "Ist".
                if (cr.lower > -1) {
                    val typeface = loadFont(R.font.open_sans_bold, context)
                    val spannableContent = SpannableStringBuilder(city.name)
                    val boldSpan = CustomTypefaceSpan(typeface)
                    spannableContent.setSpan(boldSpan, cr.lower, cr.upper, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    views.recyclerHeaderItemTextView.text = spannableContent
                } else
                    views.recyclerHeaderItemTextView.text = city.name
                val settingRedeemPoint = views.settingRedeemPoint
                val adapter = host as CitySearchAdapter
                settingRedeemPoint.setSafeClickListener { adapter.onCitySelected(model) }
            }
            // All setup for this row is done in the coupon constructor, so binding only checks the
            // item type.
            15 -> {
                item as CouponCategoriesItem
            }
            16 -> {
                item as CouponActionItem
                val button = (viewBinding as SingleViewBinding).contentView as AppCompatButton
                val adapter = host as CouponSectionAdapter
                button.setThrottledClickListener { adapter.onActionClicked() }
            }
            17 -> {
                bindEditableButton(item as EditableButtonSection)
            }
            18 -> {
                bindPersonalizeButton(item as PersonalizeSection)
            }
            19 -> {
                bindDescription(item as DescriptionSection)
            }
            20 -> {
                val relations = item as Relations
                bindDeliveryOption(relations.deliveryOption)
            }
            21 -> {
                val section = item as ReviewButtonSection
                val reviewProductButton = (viewBinding as ReviewButtonBinding).reviewProductButton
                val adapter = host as ProductDetailSectionAdapter
                reviewProductButton.setSafeClickListener { adapter.onReviewClicked(section) }
            }
            22 -> {
                bindSwitch(item as SwitchSection)
            }
            23 -> {
                bindVariantDropdown(item as VariantSection)
            }
            24 -> {
                val buttonItem = item as ButtonItem
                val views = viewBinding as ThreeViewBinding
                val adapter = host as ButtonAdapter
                val sectionRate: TextView = views.secondView as AppCompatTextView
                val buttonAttributes = buttonItem.attributes
                sectionRate.text = buttonAttributes?.text
                val container = views.root as LinearLayout
                container.setSafeClickListener { adapter.onButtonClicked(buttonItem) }
                val countView = views.thirdView as TextView
                // A null badge count counts as zero, so the view is hidden. In that case the text
                // becomes "null" but is never shown.
                countView.visibility = if (buttonAttributes?.badge?.count.orZero() > 0) View.VISIBLE else View.GONE
                countView.text = (buttonAttributes?.badge?.count).toString()
            }
            else -> {
                // Any type not listed above is treated as a thumbnail row. The image fallback is
                // the same as for type 0.
                val image = item as ProductImage
                val views = viewBinding as ThumbBinding
                val square100 = image.square100
                if (square100 != null && square100.length != 0)
                    views.bgThumb.loadImage(image.square100)
                else
                    views.bgThumb.loadImage(image.large)
                val thumb = views.thumb
                val adapter = host as ThumbnailAdapter
                thumb.setSafeClickListener { adapter.onThumbnailClicked(absoluteAdapterPosition) }
            }
        }
    }

    /**
     * Type 15 exposes its horizontal manager so its scroll state can be saved and restored.
     */
    override val stateLayoutManager: RecyclerView.LayoutManager?
        get() = when (type) {
            15 -> host as LinearLayoutManager
            else -> super.stateLayoutManager
        }

    /**
     * The key includes bindingAdapterPosition, so each coupon row restores its own scroll offset
     * rather than a shared one.
     */
    override fun getStateKey(): String =
        when (type) {
            15 -> "coupon_categories_$bindingAdapterPosition"
            else -> super.getStateKey()
        }

    /**
     * Partial rebinds refresh only part of a row. Payloads that a type does not recognise are
     * ignored here, except for types that fall through to the default handling.
     */
    override fun onPartialBind(payloads: List<Any>) {
        when (type) {
            10 -> {
                // Only a "VALIDATION" first payload is handled. The model is read fresh from the
                // adapter list at this holder's position, not from the payload.
                if (payloads.getOrNull(0) == "VALIDATION")
                    bindDropdownValidation(
                        (host as TorviTraAdapter)
                            .currentList[bindingAdapterPosition] as TorviTraTextModel.Dropdown
                    )
            }
            11 -> {
                if (payloads.getOrNull(0) == "VALIDATION")
                    bindTextValidation(
                        (host as TorviTraAdapter)
                            .currentList[bindingAdapterPosition] as TorviTraTextModel.Text
                    )
            }
            17 -> {
                // Section types 17 to 22 expect the updated section as the first payload. A
                // payload of any other type does nothing.
                val data = payloads.firstOrNull() as? EditableButtonSection
                if (data != null)
                    bindEditableButton(data)
            }
            18 -> {
                val data = payloads.firstOrNull() as? PersonalizeSection
                if (data != null)
                    bindPersonalizeButton(data)
            }
            19 -> {
                val data = payloads.firstOrNull() as? DescriptionSection
                if (data != null)
                    bindDescription(data)
            }
            20 -> {
                // Delivery options ignore the payload and always re-read the Relations item at
                // this position.
                val relations = (host as ProductDetailSectionAdapter).items[absoluteAdapterPosition] as Relations
                bindDeliveryOption(relations.deliveryOption)
            }
            21 -> {
                val section = payloads.firstOrNull() as? ReviewButtonSection
                if (section != null) {
                    val reviewProductButton = (viewBinding as ReviewButtonBinding).reviewProductButton
                    val adapter = host as ProductDetailSectionAdapter
                    reviewProductButton.setSafeClickListener { adapter.onReviewClicked(section) }
                }
            }
            22 -> {
                val data = payloads.firstOrNull() as? SwitchSection
                if (data != null)
                    bindSwitch(data)
            }
            23 -> {
                val payload = payloads.firstOrNull() as? VariantPayload
                if (payload != null) {
                    val section = payload.section
                    when {
                        // A validator payload refreshes only the label and enabled state. Any
                        // other VariantPayload rebinds the whole dropdown, including its
                        // selection.
                        payload.isValidator -> bindVariantValidation(section)
                        else -> bindVariantDropdown(section)
                    }
                }
            }
            else -> {
                super.onPartialBind(payloads)
            }
        }
    }
}
