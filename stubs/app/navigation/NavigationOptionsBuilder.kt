// Stand-in for androidx.navigation's NavOptionsBuilder (with its animation builder) as the
// navigation branches of app.collection.list.ClickDispatcher fill it.
package app.navigation

class NavigationOptionsBuilder {
    val builder = Animations()
    var popUpToId: Int = -1
    var popUpToInclusive: Boolean = false
    var popUpToSaveState: Boolean = false

    class Animations {
        var enterAnim: Int = -1
        var exitAnim: Int = -1
    }

    fun build() = NavigationOptions(popUpToId, popUpToInclusive, popUpToSaveState)
}
