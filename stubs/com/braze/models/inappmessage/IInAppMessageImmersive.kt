// Stand-in for the Braze SDK's immersive in-app message type (the SDK is not served by any
// registry); no in-app message is ever built.
package com.braze.models.inappmessage

interface IInAppMessageImmersive
