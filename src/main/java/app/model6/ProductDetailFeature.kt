package app.model6

/** A feature (size, colour...) of the product detail, under the name its readers use. */
typealias ProductDetailFeature = ProductDetailFeatureModel
