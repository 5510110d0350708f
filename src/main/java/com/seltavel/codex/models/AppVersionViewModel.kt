/*
 * Describes the app's version state: a message, a title, a store URL, a store version, a
 * what's-new text, and flags for a forced update and for a newer version being available. Every
 * property has a private setter, and whatsNew is fully private, so outside code sees it only
 * through equals, hashCode and toString.
 */
package com.seltavel.codex.models

class AppVersionViewModel {
    /**
     * The five lateinit strings throw if they are read before assignment. equals, hashCode and
     * toString read all five, so they need a fully filled instance.
     */
    lateinit var message: String
        private set
    /**
     * Both flags start as false until they are set.
     */
    var force = false
        private set
    lateinit var storeUrl: String
        private set
    private lateinit var whatsNew: String
    lateinit var title: String
        private set
    lateinit var storeVersion: String
        private set
    var isNewVersionAvailable = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppVersionViewModel) return false

        if (message != other.message) return false
        if (force != other.force) return false
        if (storeUrl != other.storeUrl) return false
        if (whatsNew != other.whatsNew) return false
        if (title != other.title) return false
        if (storeVersion != other.storeVersion) return false
        if (isNewVersionAvailable != other.isNewVersionAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping force changes the
        // combined hash.
        result = 31 * result + force.hashCode()
        result = 31 * result + storeUrl.hashCode()
        result = 31 * result + whatsNew.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + storeVersion.hashCode()
        result = 31 * result + isNewVersionAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppVersionViewModel(message=$message, force=$force, storeUrl=$storeUrl, whatsNew=$whatsNew, title=$title, storeVersion=$storeVersion, isNewVersionAvailable=$isNewVersionAvailable)"
    }
}
