/*
 * Binds one product detail section, chosen by type: body variants, colour variants or technical
 * specs. Each constructor fills three lazies, which the body and colour paths use as a layout
 * manager, a variant adapter and an item decoration, and which the spec path uses differently.
 * bindItem does a full bind, and onPartialBind applies only the first payload. For body and colour
 * sections the layout manager's state is saved and restored, so the chip list keeps its scroll
 * position.
 */
package app.productdetail

import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.GiftDiaryBinding
import app.binding.ListHeaderBinding
import androidx.recyclerview.widget.RecyclerView
import app.span.SpanApplier
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators
import com.rallemex.rallemex.R
import app.adapter.FeatureVariant
import com.rallemex.rallemex.network.model.FeatureVariantPayload
import app.adapter.Specs
import com.rallemex.rallemex.productdetail.adapter.ProductDetailVariantAdapterFactory
import productdetail.ui.UiAction

class ProductDetailSectionHolder : BindingViewHolder {

    constructor(
        z: ProductDetailAdapter,
        c: GiftDiaryBinding,
        type: Int
    ) : super(c) {
        this.type = type
        binding = c
        // The branches differ only in the second argument to ProductDetailVariantAdapterFactory: 1
        // for colour and 0 otherwise. bindItem then casts the adapter to ColorVarintAdapter or
        // BodyVarintAdapter to match.
        if (type == PD_TYPE_COLOR) {
            layoutInflater = lazy(O(this, 0))

            adapterFactory = lazy(ProductDetailVariantAdapterFactory(z, 1))

            listLayoutConfig = lazy(O(this, 1))
        } else {
            layoutInflater = lazy(O(this, 0))

            adapterFactory = lazy(ProductDetailVariantAdapterFactory(z, 0))

            listLayoutConfig = lazy(O(this, 1))

        }
    }

    /**
     * Spec sections always get PD_TYPE_SPEC, so bindItem and onPartialBind take their else
     * branches and read the binding as a ListHeaderBinding.
     */
    constructor(c: ListHeaderBinding) : super(c) {
        this.type = PD_TYPE_SPEC
        binding = c
        // In the spec section the first lazy holds the adapter and the second the layout manager
        layoutInflater = lazy {
            TechnicalSpecAdapter()
        }
        adapterFactory = lazy(O(this, 2))

        listLayoutConfig = lazy(O(this, 3))
    }

    val binding: ViewBinding

    /**
     * Each lazy builds its value on first access and keeps it, so the same objects serve every
     * later bind of this holder. Every use casts the value, and what each lazy holds depends on
     * type.
     */
    val layoutInflater: Lazy<Any?>
    val adapterFactory: Lazy<Any?>
    val listLayoutConfig: Lazy<Any?>
    val type: Int

    override fun bindItem(item: Any) {
        when (type) {
            PD_TYPE_BODY -> {
                item as FeatureVariant
                val binding = (binding as GiftDiaryBinding)

                with(binding) {
                    title.text = (item as FeatureVariant).title
                    with((adapterFactory.value as BodyVarintAdapter)) {
                        // Set before submitList so holders created for the new features pick up the
                        // width. Holders already created keep their earlier width.
                        minWidth = item.minWidth
                        submitList((item as FeatureVariant).features)
                    }
                    with(products) {
                        setupWithDecorators(
                            adapterFactory.value as BodyVarintAdapter,
                            layoutInflater.value as LinearLayoutManager,
                            listOf(listLayoutConfig.value as RecyclerView.ItemDecoration))
                        // Scrolls the chip list toward the selected variant after the new list is
                        // set.
                        smoothScrollToPosition(item.selectedPosition)
                    }
                }
                bindValidationNote(item)
            }

            PD_TYPE_COLOR -> {
                item as FeatureVariant
                val binding = (binding as GiftDiaryBinding)
                with(item) {
                    bindValidationMessage(item)
                    SpanApplier.apply(binding.title, title, null)
                    with((adapterFactory.value as ColorVarintAdapter)) {
                        submitList(features)
                    }

                    with(binding.products) {
                        setupWithDecorators(
                            adapterFactory.value as ColorVarintAdapter,
                            layoutInflater.value as LinearLayoutManager,
                            listOf(listLayoutConfig.value as RecyclerView.ItemDecoration))
                        smoothScrollToPosition(selectedPosition)
                    }
                }
            }

            else -> {
                // Every type other than body or colour expects a Specs item; any other item fails
                // the cast.
                item as Specs
                bindSection(item)
            }
        }
    }

    /**
     * Fills the spec list and then attaches it with the layout manager and the decoration; full
     * and partial spec binds both call this.
     */
    fun bindSection(item: Specs) {
        val adapter = (layoutInflater.value as TechnicalSpecAdapter).apply {
            // take returns at most limit specs. With 12 specs and a limit of 5, five rows show and
            // the button below becomes visible; with 3 specs all three show and the button is
            // hidden. A negative limit makes take throw.
            val list = item.specs.take(item.limit)
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
        val binding = (binding as ListHeaderBinding)
        with(binding.recyclerView) {
            setupWithDecorators(
                adapter,
                adapterFactory.value as LinearLayoutManager,
                listOf(listLayoutConfig.value as RecyclerView.ItemDecoration))
        }

        with(binding) {
            button.isVisible = item.specs.size > item.limit
            button.setClickAndDisable(UiAction(21, item))
        }
    }

    /**
     * Only the first payload is read, and a payload of the wrong type returns with nothing
     * changed. An empty payload list makes first() throw NoSuchElementException.
     */
    override fun onPartialBind(payload: List<Any>) {
        when (type) {
            PD_TYPE_BODY -> {
                val data = payload.first() as? FeatureVariantPayload ?: return
                val item = (data as FeatureVariantPayload).item
                // A validation-only payload refreshes just the note. Otherwise the chips are
                // resubmitted, the list scrolls to the selection and the note is refreshed as
                // well.
                if ((data as FeatureVariantPayload).isFeatureValidation) {
                    bindValidationNote(item)
                } else {
                    (adapterFactory.value as BodyVarintAdapter).submitList(item.features)
                    (binding as GiftDiaryBinding).products.smoothScrollToPosition(item.selectedPosition)
                    bindValidationNote(item)
                }
            }

            PD_TYPE_COLOR -> {
                val binding = (binding as GiftDiaryBinding)

                val data = payload.first() as? FeatureVariantPayload ?: return
                with((data as FeatureVariantPayload).item) {
                    // The message is refreshed on both paths; only a payload that is not
                    // validation-only also redraws the title, the chips and the scroll position.
                    if ((data as FeatureVariantPayload).isFeatureValidation) {
                        bindValidationMessage(this)
                    } else {
                        bindValidationMessage(this)
                        SpanApplier.apply(binding.title, title, null)

                        (adapterFactory.value as ColorVarintAdapter).submitList(features)
                        binding.products.smoothScrollToPosition(selectedPosition)

                    }
                }
            }

            else -> {
                val item = payload.first() as? Specs ?: return
                bindSection(item)
            }
        }
    }

    /**
     * Body and colour sections save the state of the chip list's layout manager; spec sections
     * fall back to the base behaviour.
     */
    override fun saveViewState(): Parcelable? {
        return when (type) {
            PD_TYPE_BODY, PD_TYPE_COLOR -> (layoutInflater.value as LinearLayoutManager).onSaveInstanceState()
            else -> super.saveViewState()
        }
    }

    /**
     * For body and colour sections the parcelable goes straight to the layout manager, so it must
     * come from saveViewState for the same type.
     */
    override fun restoreViewState(parcelable: Parcelable) {
        when (type) {
            PD_TYPE_BODY, PD_TYPE_COLOR -> (layoutInflater.value as LinearLayoutManager).onRestoreInstanceState(
                parcelable
            )
            else -> super.restoreViewState(parcelable)
        }
    }

    /**
     * Shows the description when either error flag is set, and hasError takes precedence. With
     * both flags true the text is the empty-variants message naming the variant title. With only
     * hasSelectionError it is the generic selection text; with neither flag the text is cleared
     * and the view is hidden.
     */
    fun bindValidationNote(item: FeatureVariant) {
        with((binding as GiftDiaryBinding).description) {
            isVisible =
                (item as FeatureVariant).hasError || (item as FeatureVariant).hasSelectionError
            text = when {
                (item as FeatureVariant).hasError -> viewContext.getString(
                    R.string.productdetail_feature_valide_empty_variants,
                    (item as FeatureVariant).title)

                (item as FeatureVariant).hasSelectionError -> viewContext.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
        }
    }

    /**
     * Follows the same rules as bindValidationNote; the colour paths call this one.
     */
    fun bindValidationMessage(item: FeatureVariant) {
        with((binding as GiftDiaryBinding).description) {
            isVisible =
                (item as FeatureVariant).hasError || (item as FeatureVariant).hasSelectionError
            text = when {
                (item as FeatureVariant).hasError -> viewContext.getString(
                    R.string.productdetail_feature_valide_empty_variants,
                    (item as FeatureVariant).title)
                (item as FeatureVariant).hasSelectionError -> viewContext.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
        }
    }

    companion object {
        const val PD_TYPE_BODY = 0
        const val PD_TYPE_COLOR = 1
        const val PD_TYPE_SPEC = 2
    }
}
