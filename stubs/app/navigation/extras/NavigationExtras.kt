// Stand-in for androidx.navigation's Navigator.Extras (extra information passed to a navigator,
// such as shared elements), as app.collection.list.ClickDispatcher's navigation constructor takes it.
package app.navigation.extras

interface NavigationExtras
