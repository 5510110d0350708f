package layouthost

/** A view host whose layout is refreshed by a posted task. */
interface LayoutHost {
    fun refreshLayout()
}
