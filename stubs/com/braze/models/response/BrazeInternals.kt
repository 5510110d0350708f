// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.models.response

class a_2

class g
