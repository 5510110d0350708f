// Stand-in for androidx.credentials.ClearCredentialStateRequest (Google's Maven only, not reachable
// here): the empty request that CredentialManager.clearCredentialState takes; sends nothing.
package androidx.credentials

class ClearCredentialStateRequest
