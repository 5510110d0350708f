package crashshield

/** The crash shield under the name some callers use. */
typealias CrashShieldHandler = CrashShield
