// Stand-in for the Braze SDK's CaptionedImageCard (a content card model; the SDK is not served by any
// registry). No content card is ever fetched, so none is built; it carries nothing.
package com.braze.models.cards

open class CaptionedImageCard
