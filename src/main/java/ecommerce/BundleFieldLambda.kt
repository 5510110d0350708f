package ecommerce

import app.model6.CartEntry

/**
 * The e-commerce bundle getters of a cart entry: 3 its product id, 4 its name, 5 its category.
 */
class BundleFieldLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? {
        val product = (entry as CartEntry).product
        return when (kind) {
            3 -> product?.baseProductId
            4 -> product?.name
            else -> product?.categoryName
        }
    }
}
