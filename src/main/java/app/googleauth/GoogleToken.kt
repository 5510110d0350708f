/*
 * Holds a token string as an auth state, and two instances are equal, and hash alike, exactly when
 * their token strings match.
 */
package app.googleauth

class GoogleToken(val token: String) : GoogleAuthState(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleToken) return false
        return token == other.token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "LoggedGoogle(token=$token)"
    }
}
