package app.model6

/** The product detail response (product, variants, features...) under the name its readers use. */
typealias ProductDetail = ProductDetailModel
