package unnamed

/** App links that a screen can navigate to by name; [value] is the deep link path. */
enum class NavigationLink(val value: String) {
    HOME("home")
}
