package safety

/** The crash shield under the package the login code imports it from. */
typealias CrashShield = crashshield.CrashShield
