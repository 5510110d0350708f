/*
 * Reports whether Frida is present by running three probes in a fixed order and stopping at the
 * first one that finds something: the process list, TCP connections to local ports, and this
 * process's own memory map. Each probe catches its own exceptions and returns false, so a probe
 * that cannot run counts as "not found". The process probe reads the output of `ps`, and reads the
 * /proc/<pid>/cmdline files picked by ProcessDirFilter only when starting or reading that command
 * throws. All matching is case-sensitive substring search against the public lists at the end of
 * the object.
 */
package app.security

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.Socket

object FridaDetector {

    /**
     * Checks for the presence of Frida
     *
     * Frida-related indicators:
     * 1. Process names (frida, gum-js, gadget)
     * 2. Open ports (27042, 27043, 27047)
     * 3. Linked libraries
     */
    @JvmStatic
    fun isFridaPresent(): Boolean {
        // 1. Check processes
        if (checkProcesses()) {
            // A hit here returns before any socket is opened or the maps file is read, so later
            // probes run only when earlier ones find nothing.
            return true
        }

        // 2. Check open ports
        if (checkOpenPorts()) {
            return true
        }

        // 3. Check linked libraries
        if (checkLinkedLibraries()) {
            return true
        }

        return false
    }

    /**
     * For suspicious process names
     */
    private fun checkProcesses(): Boolean {
        // Stays false unless a line matches; the outer catch turns any failure during collection
        // or matching into false as well.
        var result = false

        try {
            val processes = mutableListOf<String>()

            try {
                // If `ps` starts but prints only a header, the fallback is skipped, because it is
                // reached only through an exception.
                val process = Runtime.getRuntime().exec("ps")
                // If reading fails part way, the lines already added stay in the list and the
                // /proc lines are appended after them.
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    reader.lines().forEach(processes::add)
                }
            } catch (e: Exception) {
                // Fall back to the command lines under /proc
                try {
                    val procDir = File("/proc")
                    if (procDir.exists() && procDir.isDirectory) {
                        // listFiles returns null when the directory cannot be listed, hence the
                        // null-safe forEach.
                        val procDirs = procDir.listFiles(ProcessDirFilter())
                        procDirs?.forEach { dir ->
                            try {
                                val cmdlineFile = File(dir, "cmdline")
                                if (cmdlineFile.exists() && cmdlineFile.canRead()) {
                                    val cmdline = cmdlineFile.readText().replace("\u0000", " ")
                                    // Processes with an empty cmdline, such as kernel threads, add
                                    // nothing.
                                    if (cmdline.isNotEmpty()) {
                                        processes.add(cmdline)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            if (processes.isNotEmpty()) {
                for (line in processes) {
                    // A plain substring test, so a line such as "com.example.gadgetapp" matches
                    // "gadget".
                    if (FRIDA_PROCESS_NAMES.any { line.contains(it) }) {
                        result = true
                        break
                    }
                }
            }

        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Frida open ports checking (27042, 27043, 27047)
     */
    private fun checkOpenPorts(): Boolean {
        // Ports are tried in list order, and the first successful connection returns true.
        for (port in FRIDA_PORTS) {
            try {
                // A refused connection throws, and the loop moves on to the next port; any
                // listener on one of these ports counts, whatever program it is.
                val socket = Socket("localhost", port)
                socket.close()
                return true // Frida port found
            } catch (e: Exception) {
            }
        }

        return false // Frida port not found
    }

    /**
     * Library checking
     */
    private fun checkLinkedLibraries(): Boolean {
        var result = false

        try {
            // /proc/self/maps lists this process's memory mappings, including the paths of loaded
            // shared libraries.
            val mapsFile = File("/proc/self/maps")
            if (mapsFile.exists() && mapsFile.canRead()) {
                // The whole file is read into memory before the substring search.
                val mapsContent = mapsFile.readText()

                if (FRIDA_LIBRARIES.any { mapsContent.contains(it) }) {
                    result = true
                }
            }

        } catch (e: Exception) {
        }

        return result
    }

    // Frida ports
    @JvmField
    val FRIDA_PORTS = listOf(27042, 27043, 27047)

    // Frida library names
    @JvmField
    val FRIDA_LIBRARIES = listOf(
        "frida-gadget",
        "frida-agent",
        "libfrida"
    )

    // Suspicious process names
    @JvmField
    val FRIDA_PROCESS_NAMES = listOf(
        "frida",
        "gum-js",
        "gadget"
    )
}
