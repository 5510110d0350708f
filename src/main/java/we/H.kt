package we

/** Navigation arguments (androidx NavArgs) under the name these argument classes import. */
typealias H = androidx.navigation.NavArgs
