// Stand-in for the Braze SDK's in-app message manager (not served by any registry): it keeps the
// app's listener and shows no message. The no-argument members the app's code calls by their
// obfuscated names are the SDK's log texts; each only returns its text.
package com.braze.ui.inappmessage

import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * One shared instance stores the app's listener and never displays or discards a message, unlike
 * the Braze SDK's manager, which shows in-app messages; each letter-named companion function only
 * returns its fixed text.
 */
class BrazeInAppMessageManager private constructor() {
    private var listener: IInAppMessageManagerListener? = null

    /** The app's listener, asked before a message would show; null restores the default. */
    fun setCustomInAppMessageManagerListener(listener: IInAppMessageManagerListener?) {
        // A null listener is stored as null here and the getter hands back null, since this stub
        // has no default listener to fall back on.
        this.listener = listener
    }

    fun getCustomInAppMessageManagerListener(): IInAppMessageManagerListener? = listener

    companion object {
        private val instance = BrazeInAppMessageManager()

        @JvmStatic fun getInstance(): BrazeInAppMessageManager = instance

        @JvmStatic fun ab(): String = "BrazeInAppMessageManager: ab"
        @JvmStatic fun ac(): String = "BrazeInAppMessageManager: ac"
        @JvmStatic fun ad(): String = "BrazeInAppMessageManager: ad"
        @JvmStatic fun af(): String = "BrazeInAppMessageManager: af"
        @JvmStatic fun ag(): String = "BrazeInAppMessageManager: ag"
        @JvmStatic fun ah(): String = "BrazeInAppMessageManager: ah"
        @JvmStatic fun aj(): String = "BrazeInAppMessageManager: aj"
        @JvmStatic fun ak(): String = "BrazeInAppMessageManager: ak"
        @JvmStatic fun al(): String = "BrazeInAppMessageManager: al"
        @JvmStatic fun am(): String = "BrazeInAppMessageManager: am"
        @JvmStatic fun an(): String = "BrazeInAppMessageManager: an"
        @JvmStatic fun ao(): String = "BrazeInAppMessageManager: ao"
        @JvmStatic fun aq(): String = "BrazeInAppMessageManager: aq"
        @JvmStatic fun ar(): String = "BrazeInAppMessageManager: ar"
        @JvmStatic fun `as`(): String = "BrazeInAppMessageManager: as"
        @JvmStatic fun at(): String = "BrazeInAppMessageManager: at"
        @JvmStatic fun au(): String = "BrazeInAppMessageManager: au"
        @JvmStatic fun az(): String = "BrazeInAppMessageManager: az"
        @JvmStatic fun bb(): String = "BrazeInAppMessageManager: bb"
        @JvmStatic fun be(): String = "BrazeInAppMessageManager: be"
        @JvmStatic fun bf(): String = "BrazeInAppMessageManager: bf"
        @JvmStatic fun bg(): String = "BrazeInAppMessageManager: bg"
        @JvmStatic fun bh(): String = "BrazeInAppMessageManager: bh"
        @JvmStatic fun d(): String = "BrazeInAppMessageManager: d"
        @JvmStatic fun e(): String = "BrazeInAppMessageManager: e"
        @JvmStatic fun f(): String = "BrazeInAppMessageManager: f"
        @JvmStatic fun g(): String = "BrazeInAppMessageManager: g"
        @JvmStatic fun h(): String = "BrazeInAppMessageManager: h"
        @JvmStatic fun i(): String = "BrazeInAppMessageManager: i"
        @JvmStatic fun j(): String = "BrazeInAppMessageManager: j"
        @JvmStatic fun k(): String = "BrazeInAppMessageManager: k"
        @JvmStatic fun n(): String = "BrazeInAppMessageManager: n"
        @JvmStatic fun o(): String = "BrazeInAppMessageManager: o"
        @JvmStatic fun p(): String = "BrazeInAppMessageManager: p"
        @JvmStatic fun r(): String = "BrazeInAppMessageManager: r"
        @JvmStatic fun s(): String = "BrazeInAppMessageManager: s"
        @JvmStatic fun t(): String = "BrazeInAppMessageManager: t"
        @JvmStatic fun u(): String = "BrazeInAppMessageManager: u"
        @JvmStatic fun v(): String = "BrazeInAppMessageManager: v"
        @JvmStatic fun w(): String = "BrazeInAppMessageManager: w"
        @JvmStatic fun x(): String = "BrazeInAppMessageManager: x"
        @JvmStatic fun y(): String = "BrazeInAppMessageManager: y"
        @JvmStatic fun z(): String = "BrazeInAppMessageManager: z"
    }
}
