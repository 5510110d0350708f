// Stand-in for Coil's ComponentRegistry; holds the registered parts.
package imageloading

class ImageComponents(
    val interceptors: List<Any>,
    val mappers: List<Any>,
    val keyers: List<Any>,
    val fetchers: List<Any>,
    val decoders: List<Any>,
)
