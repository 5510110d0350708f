/*
 * Holds the selected sprite, or null for none, and the full sprite list.
 */
package app.canvas.actions

import app.sprite.Sprite

data class CustomizeUiState(
    val selectedEntity: Sprite?,
    val entities: List<Sprite>,
)
