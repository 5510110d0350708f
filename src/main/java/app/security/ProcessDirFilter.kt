/*
 * Accepts only directories whose names are all digits, which are the per-process entries under
 * /proc.
 */
package app.security

import java.io.File
import java.io.FileFilter

class ProcessDirFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return file.isDirectory && file.name.matches(Regex("\\d+"))
    }
}
