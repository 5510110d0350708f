package app.bundle

/** The argument-bundle helpers (utils.HashUtils) under the name this argument class imports. */
typealias BundleUtils = utils.HashUtils
