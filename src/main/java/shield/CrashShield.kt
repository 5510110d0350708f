package shield

/** The crash shield under the package these callers import it from. */
typealias CrashShield = crashshield.CrashShield
