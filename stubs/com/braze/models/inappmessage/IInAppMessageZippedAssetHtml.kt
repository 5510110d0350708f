// Stand-in for the Braze SDK's zipped-asset HTML in-app message type (the SDK is not served by any registry); no in-app message is ever built.
package com.braze.models.inappmessage

interface IInAppMessageZippedAssetHtml
