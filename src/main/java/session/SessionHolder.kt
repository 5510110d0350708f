package session

import app.component.FilterState

/**
 * The one selection in progress (variant, customizations, date, city, personalised image) that
 * the product detail, canvas, city search, date picker and basket screens share. Callers create
 * it on first use with `SessionHolder(1)` and keep it in [instance].
 */
class SessionHolder(val kind: Int) {

    /** The shared selection; the screens change it in place. */
    var state: FilterState? = FilterState()

    fun session(): FilterState? = state

    fun getFilter(): FilterState? = state

    fun filterState(): FilterState? = state

    fun currentFilter(): FilterState? = state

    fun selectedFilters(): FilterState? = state

    fun currentBasket(): FilterState? = state

    companion object {
        @get:JvmName("currentInstance")
        @set:JvmName("updateInstance")
        @JvmStatic
        var instance: SessionHolder? = null

        /** The holder, created on first use like the callers do. */
        @JvmStatic
        fun getInstance(): SessionHolder = instance ?: SessionHolder(1).also { instance = it }
    }
}
