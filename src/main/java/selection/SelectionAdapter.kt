package selection

/** The adapter of a form's pickable fields; a pick goes to [onAction] once set up. */
class SelectionAdapter(val onAction: (Any) -> Unit) {
    var isInitializing: Boolean = true
}
