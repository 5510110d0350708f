package parcel

/** The bundle helpers (utils.BundleUtils) under the package the drop-down imports them from. */
typealias BundleUtils = utils.BundleUtils
