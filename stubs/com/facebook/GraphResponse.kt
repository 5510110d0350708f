// Stand-in for the Facebook SDK's GraphResponse: rawResponse is the response's raw body, null when
// the request got no answer.
package com.facebook

class GraphResponse(val rawResponse: String?)
