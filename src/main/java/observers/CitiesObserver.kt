package observers

import app.address.CitiesUIState

/**
 * Observes the address form's cities: an empty list runs [onCityEmpty], any other state goes to
 * [updateLocation]. [kind] is the form that observes (23: the where-to-go form).
 */
class CitiesObserver(
    val kind: Int,
    val updateLocation: (Any?) -> Unit,
    val onCityEmpty: () -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val state = p as CitiesUIState? ?: return
        if (state.cities.isEmpty()) onCityEmpty() else updateLocation(state)
    }
}
