package app.region

/**
 * The delivery location's region ids as the start flow last received them (comma-separated, for
 * example "3,7"); null until a location is known.
 */
object RegionStore {
    class City(val regionIds: String)

    @JvmStatic
    var regionIds: String? = null

    @JvmStatic
    fun currentCity(): City? = regionIds?.let { City(it) }
}
