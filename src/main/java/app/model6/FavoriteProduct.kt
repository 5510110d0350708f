package app.model6

/** The product a favourite icon adds or removes (id, variant code, name, price) under the name its readers use. */
typealias FavoriteProduct = FavoriteModel
