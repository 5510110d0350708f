/*
 * Holds live chat, contact form and IVR availability flags as private fields, so outside code sees
 * them only through equals, hashCode and toString.
 */
package com.seltavel.codex.models

class ContactStatus {

    /**
     * For the two nullable flags, null stays distinct from false: equals tells them apart, while
     * hashCode maps null to 0.
     */
    private var liveChat: Boolean? = null
    private var contactForm: Boolean? = null
    private var isIvrActive: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactStatus) return false

        if (liveChat != other.liveChat) return false
        if (contactForm != other.contactForm) return false
        return isIvrActive == other.isIvrActive
    }

    override fun hashCode(): Int {
        var result = liveChat?.hashCode() ?: 0
        result = 31 * result + (contactForm?.hashCode() ?: 0)
        result = 31 * result + isIvrActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactStatus(liveChat=$liveChat, contactForm=$contactForm, isIvrActive=$isIvrActive)"
    }

}
