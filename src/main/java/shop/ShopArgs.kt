package shop

/** The arguments of a shop screen: the shop to load. */
interface ShopArgs {
    val shopId: Long
}
