/*
 * Holds a username and password as an auth state. Two instances are equal only when both fields
 * match, and the hash is the password hash plus 31 times the username hash.
 */
package app.googleauth

class SavedCredential(val username: String, val password: String) : GoogleAuthState(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedCredential) return false
        if (username != other.username) return false
        return password == other.password
    }

    override fun hashCode(): Int {
        return password.hashCode() + username.hashCode() * 31
    }

    override fun toString(): String {
        return "SavedCredentialFound(username=$username, password=$password)"
    }
}
