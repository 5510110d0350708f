package usecase

/** The request of a use case that takes no parameters (its request type is Unit). */
typealias NoParams = Unit
