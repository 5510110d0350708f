package app.facebook.login

/** The bundle helpers (utils.BundleUtils) under the package these argument providers import them from. */
typealias BundleUtils = utils.BundleUtils
