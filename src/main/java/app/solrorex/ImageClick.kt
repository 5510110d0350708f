/*
 * Defines a ClickEvent subtype carrying a FileInfo list and one chosen position.
 */
package app.solrorex

import app.model6.FileInfo

data class ImageClick(val files: List<FileInfo>, val position: Int) : ClickEvent()
