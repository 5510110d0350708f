package app.similar

/** Binds an order reminder's similar items; config holds the row's title and whether it is on. */
class SimilarItemsBinder(val config: Config) {
    data class Config(val title: String, val isEnabled: Boolean)
}
