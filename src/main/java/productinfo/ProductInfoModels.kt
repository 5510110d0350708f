package productinfo

/** Product information parts that a screen shows besides the product itself. */
sealed class ProductInfoModels {
    /** A complementary note on the product: its title and message. */
    data class ComplementaryMessage(val title: String, val message: String) : ProductInfoModels()
}
