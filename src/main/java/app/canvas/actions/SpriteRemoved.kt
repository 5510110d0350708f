package app.canvas.actions

import app.sprite.Sprite

/** A layer ([sprite]) the user removed from the canvas in the layers sheet. */
data class SpriteRemoved(val sprite: Sprite)
