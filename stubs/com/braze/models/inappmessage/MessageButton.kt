// Stand-in for the Braze SDK's in-app message button model (the SDK is not served by any
// registry); no in-app message, and so no button, is ever built.
package com.braze.models.inappmessage

open class MessageButton
