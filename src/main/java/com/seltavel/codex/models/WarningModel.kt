/*
 * Holds a warning message, a link and highlighted text, with hand-written value equality, hashing
 * and string output over those three fields.
 */
package com.seltavel.codex.models

class WarningModel{
    lateinit var message:String
    lateinit var link:String
    lateinit var highlightText:String

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is WarningModel) return  false
        if (message != other.message)return false
        if(link != other.link) return false
        if(highlightText != other.highlightText) return false
        return true
    }

    /**
     * Reading an unassigned lateinit property throws UninitializedPropertyAccessException. Calling
     * hashCode, equals or toString before all three fields are set therefore fails.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + highlightText.hashCode()
        return result
    }

    override fun toString(): String {
        return "WarningModel(message=$message, link=$link, highlightText=$highlightText)"
    }
}
