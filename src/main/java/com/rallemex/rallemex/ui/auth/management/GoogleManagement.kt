/*
 * Runs Android Credential Manager sign-in and password saving, and turns the returned credentials
 * into GoogleAuthState values for one callback. Each public method starts a main-thread coroutine
 * through onSafeLaunch. Both sign-in paths go through requestSignIn, which fetches a credential
 * and maps it through parseCredential into a Result. Only successful results reach the callback,
 * so setResultCallback must be called before any request, or results go to the default no-op.
 */
package com.rallemex.rallemex.ui.auth.management

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.NoCredentialException
import com.rallemex.rallemex.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import googleauth.GoogleAuthCancelled
import app.googleauth.GoogleAuthErrorHandler
import app.googleauth.GoogleAuthState
import app.googleauth.GoogleToken
import app.googleauth.SavedCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GoogleManagement(private val context: Context, private val credentialManager: CredentialManager) : CoroutineScope {

    /**
     * With SupervisorJob, a failed launch does not cancel the scope or the other requests.
     * Dispatchers.Main runs the callbacks on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Read from resources on first use and cached for later use.
     */
    private val defaultWebClientId: String by lazy {
        context.getString(R.string.default_web_client_id)
    }

    /**
     * Replaced wholesale by each setResultCallback call, so only the latest listener receives
     * results.
     */
    private var resultCallback: (GoogleAuthState) -> Unit = {}

    fun setResultCallback(result: (GoogleAuthState) -> Unit) {
        this.resultCallback = result
    }

    fun rememberedAccount() {
        onSafeLaunch {
            val serverClientId = defaultWebClientId
            // An empty id throws here, outside requestSignIn's try, so it leaves the launched
            // coroutine instead of becoming a Result.failure.
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            val googleSignInOption = GetGoogleIdOption.Builder().setServerClientId(serverClientId).build()
            val signInOption: CredentialOption = GetPasswordOption()
            val response = requestSignIn(
                credentialOptions = listOf(googleSignInOption, signInOption),
                automaticSignIn = true
            )
            // A failed Result is dropped here, so the callback hears nothing when no credential is
            // found.
            response.onSuccess(resultCallback)
        }
    }

    fun saveCredential(username: String, password: String) {
        // The block passes reportCancelled as onFailure, so GoogleAuthCancelled is also sent to
        // the callback after createCredential returns normally.
        onSafeLaunch(::reportCancelled) {
            credentialManager.createCredential(
                context,
                CreatePasswordRequest(
                    id = username,
                    password = password
                )
            )
        }
    }

    /**
     * Once the e-mail of a newly registered account is verified, offers to keep the account's
     * sign-in ([username], [password]) in the credential store.
     */
    fun onEmailVerified(username: String, password: String) = saveCredential(username, password)

    fun signInWithGoogle() {
        onSafeLaunch {
            val response = requestSignIn(
                credentialOptions = listOf(
                    GetSignInWithGoogleOption.Builder(defaultWebClientId).build()
                ),
                automaticSignIn = false
            )
            response.onSuccess(resultCallback)
        }
    }

    // onFailure is handed to the error handler and is also invoked once the block completes.
    private fun onSafeLaunch(
        onFailure: (() -> Unit)? = {},
        onSuccess: suspend () -> Unit,
    ) {
        launch(GoogleAuthErrorHandler(onFailure)) {
            onSuccess()
            onFailure?.invoke()
        }
    }

    /**
     * The automaticSignIn flag is never put into the request. It only decides whether a
     * NoCredentialException earns one more attempt with the same options.
     */
    private suspend fun requestSignIn(
        credentialOptions: List<CredentialOption>,
        automaticSignIn: Boolean,
    ): Result<GoogleAuthState> {
        return try {
            val result = credentialManager.getCredential(
                context,
                request = GetCredentialRequest.Builder()
                    .setCredentialOptions(credentialOptions)
                    .build()
            )
            // Parsing errors thrown by parseCredential fall into the catch below and come back as
            // Result.failure.
            Result.success(parseCredential(result.credential))
        } catch (e: Exception) {
            when (e) {
                is NoCredentialException -> {
                    if (automaticSignIn)
                        // The retry passes false, so recursion stops after at most two attempts.
                        requestSignIn(credentialOptions, false)
                    else Result.failure(e)
                }

                else -> Result.failure(e)
            }
        }
    }

    @Throws(GoogleIdTokenParsingException::class)
    private fun parseCredential(credential: Credential): GoogleAuthState {
        // A Google ID token credential arrives as a CustomCredential tagged with the type string
        // checked below. Any other custom type, or any other credential class, throws
        // IllegalArgumentException.
        return when (credential) {
            is CustomCredential -> {
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)
                    GoogleToken(googleIdTokenCredential.idToken)
                } else {
                    throw IllegalArgumentException("Unexpected type of credential")
                }
            }

            is PasswordCredential -> {
                // A stored password sign-in maps to its id and password.
                SavedCredential(credential.id, credential.password)
            }

            else -> {
                throw IllegalArgumentException("Unexpected type of credential")
            }
        }
    }

    /**
     * Sends GoogleAuthCancelled as the result, with no failure detail.
     */
    private fun reportCancelled() {
        resultCallback(GoogleAuthCancelled)
    }
}
