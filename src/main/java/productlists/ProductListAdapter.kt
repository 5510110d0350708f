package productlists

import entities.HomeItem

/** The adapter of a product list; a product click goes to [onProductClick] with its position. */
class ProductListAdapter(val onProductClick: (HomeItem?, Int) -> Unit)
