package navigator

/** Navigation arguments (androidx NavArgs) under the name these argument classes import. */
typealias NavigationArgs = androidx.navigation.NavArgs
