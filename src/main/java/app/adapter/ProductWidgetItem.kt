package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * A product carousel row of the product detail list (adverts, suggested, similar or recently
 * viewed products); [type] says which.
 */
class ProductWidgetItem(val products: List<Any>, val type: DetailIds) : DetailItem(type) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ProductWidgetItem && products == other.products && type == other.type)

    override fun hashCode(): Int = products.hashCode() * 31 + type.hashCode()

    override fun toString(): String = "ProductWidgetItem(products=$products, type=$type)"

    override fun areContentsTheSame(newItem: DetailItem): Boolean = products == (newItem as ProductWidgetItem).products
}
