// Stand-in for the Braze SDK's Card (the base of its content card models; the SDK is not served by
// any registry). No content card is ever fetched, so none is built; it carries nothing.
package com.braze.models.cards

open class Card
