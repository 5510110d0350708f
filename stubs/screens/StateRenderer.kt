// Stand-in for an SDK's internal state renderer: draws one render state.
package screens

interface RenderState

interface StateRenderer {
    fun render(state: RenderState)
}
