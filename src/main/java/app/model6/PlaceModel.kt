package app.model6

/** The same model as com.rallemex.rallemex.network.model.PlaceModel. */
typealias PlaceModel = com.rallemex.rallemex.network.model.PlaceModel
