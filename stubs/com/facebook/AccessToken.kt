// Stand-in for the Facebook SDK's AccessToken: only the token string the app sends to its server.
package com.facebook

class AccessToken(val token: String)
