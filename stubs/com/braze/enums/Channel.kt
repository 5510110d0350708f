// Stand-in for the Braze SDK's Channel enum (where an action came from).
package com.braze.enums

enum class Channel { PUSH, INAPP_MESSAGE, NEWS_FEED, CONTENT_CARD, UNKNOWN }
