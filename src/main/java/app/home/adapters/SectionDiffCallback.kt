/*
 * Supplies list-diffing rules chosen by an integer type. Type 0 compares
 * ProductSectionElementViewModel, 1 compares whole HomeSection3 sections, 2 compares products or
 * recommended-search sections, and 3 or any other value compares Suggest items. Each type pairs an
 * identity test in areItemsTheSame with a narrower content test in areContentsTheSame. Types 0, 1
 * and 3 and the default cast without checking, so they throw on an item of another class. Type 2
 * returns false for mixed or unlisted classes.
 */
package app.home.adapters

import wp.ItemConfig
import app.model6.HomeSection3
import app.model6.ProductSectionElementViewModel
import app.model6.ProductViewModel
import app.model6.RecommendedSearchSuggestModel
import app.model6.Suggest
import app.alerter.LegalPermissionUtils

class SectionDiffCallback(private val type: Int) : ItemConfig() {

    companion object {
        /**
         * Shared instances for types 0 and 1; SectionAdapter uses sectionCallback.
         */
        val simpleCallback = SectionDiffCallback(0)
        val sectionCallback = SectionDiffCallback(1)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                // simple (ProductSectionElementViewModel)
                val old = oldItem as ProductSectionElementViewModel
                val new = newItem as ProductSectionElementViewModel
                // Same name with a new image counts as a different item rather than a changed one.
                old.name == new.name && old.image == new.image
            }
            1 -> {
                // section
                val old = oldItem as HomeSection3
                val new = newItem as HomeSection3
                // Identity rests only on equal hashCode values.
                old.hashCode() == new.hashCode()
            }
            2 -> {
                // product
                if (oldItem is ProductViewModel && newItem is ProductViewModel) {
                    // Two products count as one item when item id, variant code and product code
                    // are all equal.
                    oldItem.id == newItem.id &&
                            oldItem.variantCode == newItem.variantCode &&
                            newItem.code == oldItem.code
                } else {
                    if (oldItem is RecommendedSearchSuggestModel && newItem is RecommendedSearchSuggestModel) {
                        // Recommended sections are the same item when their suggestion lists are
                        // equal.
                        oldItem.suggestions == newItem.suggestions
                    } else {
                        false
                    }
                }
            }
            3 -> {
                // suggest
                val old = oldItem as Suggest
                val new = newItem as Suggest
                old.urlValue == new.urlValue
            }
            else -> {
                // Any type outside 0 to 3, such as the 4 used by CategoryListAdapter, behaves
                // exactly like type 3.
                oldItem as Suggest
                newItem as Suggest
                oldItem.urlValue == newItem.urlValue
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                // simple (ProductSectionElementViewModel)
                val old = oldItem as ProductSectionElementViewModel
                val new = newItem as ProductSectionElementViewModel
                old.name == new.name
            }
            1 -> {
                // section
                oldItem as HomeSection3
                newItem as HomeSection3
                // Once identities match, contents only need the same concrete class; for example,
                // two Banner sections count as unchanged.
                oldItem.javaClass == newItem.javaClass
            }
            2 -> {
                // product
                if (oldItem is ProductViewModel && newItem is ProductViewModel) {
                    // Once identity matches, contents count as unchanged when the legal display
                    // permission, visibility, price alias and discount progress all match.
                    with(LegalPermissionUtils) { oldItem.canShowProduct() == newItem.canShowProduct() } &&
                            oldItem.visible == newItem.visible &&
                            oldItem.price.current == newItem.price.current &&
                            oldItem.dateBasedDiscount?.getProgressPercent() == newItem.dateBasedDiscount?.getProgressPercent()
                } else {
                    // Recommended sections already judged the same item count as unchanged when
                    // their titles match. Any other class pair is reported as changed.
                    if (oldItem is RecommendedSearchSuggestModel && newItem is RecommendedSearchSuggestModel) {
                        oldItem.title == newItem.title
                    } else {
                        false
                    }
                }
            }
            3 -> {
                // suggest
                oldItem as Suggest
                newItem as Suggest
                // Suggests that share a urlValue count as unchanged while their nameValue also
                // matches.
                oldItem.nameValue == newItem.nameValue
            }
            else -> {
                oldItem as Suggest
                newItem as Suggest
                oldItem.nameValue == newItem.nameValue
            }
        }
    }
}
