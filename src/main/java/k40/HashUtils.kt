package k40

/** The argument-bundle and hash helpers (utils.HashUtils) under the name these classes import. */
typealias HashUtils = utils.HashUtils
