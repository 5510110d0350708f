package app.nav

/** Navigation arguments (androidx NavArgs) under the name these argument classes import. */
typealias NavArgs = androidx.navigation.NavArgs
