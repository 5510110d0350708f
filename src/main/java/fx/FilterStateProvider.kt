package fx

import app.model6.ProductSalesDetail
import com.seltavel.codex.models.PersonalizedImage

/**
 * Holds the product detail session state that outlives one view model: the last sales detail,
 * a personalized design and whether the previous filter is reused. One instance is shared
 * process-wide through [instance].
 */
class FilterStateProvider(@JvmField val kind: Int) {

    private val state = State()

    fun state(): State = state

    class State {
        /** Null when nothing was chosen; true reuses the previous filter for the purchase. */
        var usePreviousFilter: Boolean? = null
        var productSalesDetail: ProductSalesDetail? = null
        var personalizedImage: PersonalizedImage? = null
        var enabled: Boolean = false
    }

    companion object {
        @JvmStatic
        var instance: FilterStateProvider? = null
    }
}
