package shopdata

/** Loads the shop [shopId]; the shop screen reads it from this holder. */
class ShopLoader(val shopId: Long)
