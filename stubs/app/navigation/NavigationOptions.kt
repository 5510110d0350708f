// Stand-in for androidx.navigation's NavOptions as the navigation branches of
// app.collection.list.ClickDispatcher pass it on: the options of one navigation.
package app.navigation

class NavigationOptions(
    val popUpToId: Int = -1,
    val popUpToInclusive: Boolean = false,
    val popUpToSaveState: Boolean = false,
)
