/*
 * Holds one demand's display state and three links, and toString prints all four fields under the
 * short name Model.
 */
package app.demands

import app.additionalproduct.DemandState

data class DemandModel(
    val state: DemandState,
    val detailLink: String,
    val productLink: String,
    val demandDetailLink: String,
) {
    override fun toString(): String =
        "Model(state=$state, detailLink=$detailLink, productLink=$productLink, demandDetailLink=$demandDetailLink)"
}
