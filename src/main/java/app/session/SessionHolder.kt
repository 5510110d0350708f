package app.session

/** The shared selection holder under the package some screens import it from. */
typealias SessionHolder = session.SessionHolder
