package app.additionalproduct

/**
 * The demand card's state is CsDemandState; the demand screens and CsDemanView name it DemandState.
 */
typealias DemandState = CsDemandState
