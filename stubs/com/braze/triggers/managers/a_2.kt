// Stand-in for an internal file helper of the Braze SDK's trigger managers (a_2, not served by any
// registry): reads back a stored trigger file's text. Sends nothing.
package com.braze.triggers.managers

import java.io.File

object a_2 {
    @JvmStatic
    fun a(file: File): String = if (file.exists()) file.readText() else ""
}
