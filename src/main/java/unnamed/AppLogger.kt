package unnamed

/** The AR screen names the app's log AppLogger; it is [Logger]. */
typealias AppLogger = Logger
