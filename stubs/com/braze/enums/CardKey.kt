// Stand-in for the Braze SDK's content card keys (the SDK is not served by any registry); no card is ever read.
package com.braze.enums

enum class CardKey
