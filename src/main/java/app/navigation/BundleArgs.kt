package app.navigation

/** The argument-bundle and hash helpers (utils.HashUtils) under the name these classes import. */
typealias BundleArgs = utils.HashUtils
