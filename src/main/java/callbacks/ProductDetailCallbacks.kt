package callbacks

/**
 * What a host hands the product detail list (ProductDetailAdapter) to hear its rows' actions; the
 * product feature sheet passes its dispatcher, the product detail screen passes none.
 */
interface ProductDetailCallbacks
