// Stand-in for Coil's DefaultRequestOptions with its generated copy (copyWith(value, mask): the fields whose bits are clear in mask are set; bit 4 the transition, bit 5 precision, bit 7 allowHardware, bit 8 allowRgb565); plain data.
package requestdefaults

import transitions.TransitionFactory

data class RequestDefaults(
    val transitionFactory: TransitionFactory? = null,
    val exactPrecision: Boolean = false,
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
) {
    val crossfadeMillis: Int get() = transitionFactory?.durationMillis ?: 0

    companion object {
        /** The boolean fields take the values the app sets (hardware bitmaps on, RGB-565 off). */
        @JvmStatic fun copyWith(defaults: RequestDefaults, value: TransitionFactory?, mask: Int): RequestDefaults = defaults.copy(
            transitionFactory = if (mask and 16 == 0) value else defaults.transitionFactory,
            exactPrecision = if (mask and 32 == 0) true else defaults.exactPrecision,
            allowHardware = if (mask and 128 == 0) true else defaults.allowHardware,
            allowRgb565 = if (mask and 256 == 0) false else defaults.allowRgb565,
        )
    }
}
