// Stand-in for the per-tab options of material's TabLayout mediator (internal, named by the app's
// merged home callback under this package): the action run when the tab is configured.
package app.taboptions

class TabOptions {
    var action: Any? = null
}
