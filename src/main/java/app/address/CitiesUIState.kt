package app.address

import com.rallemex.data.models.KeyValue

/** The cities offered by the address form; AddressFormViewModel posts it on citiesFlow. */
data class CitiesUIState(val cities: List<KeyValue>)
