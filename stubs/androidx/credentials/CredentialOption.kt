// Stand-in for androidx.credentials' request types (Google's Maven only, not reachable here):
// they only carry the options the app asks with.
package androidx.credentials

abstract class CredentialOption(val type: String)

class GetPasswordOption : CredentialOption(PasswordCredential.TYPE_PASSWORD_CREDENTIAL)

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private var options: List<CredentialOption> = emptyList()

        fun setCredentialOptions(credentialOptions: List<CredentialOption>): Builder = apply { options = credentialOptions }

        fun build(): GetCredentialRequest = GetCredentialRequest(options)
    }
}

abstract class CreateCredentialRequest(val type: String)

class CreatePasswordRequest(val id: String, val password: String) :
    CreateCredentialRequest(PasswordCredential.TYPE_PASSWORD_CREDENTIAL)

class CreateCredentialResponse(val type: String)
