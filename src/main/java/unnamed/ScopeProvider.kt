package unnamed

/** Marks what provides scopes to the older screens; [Scopes] is the screen's side of it. */
interface ScopeProvider {
    interface Scopes
}
