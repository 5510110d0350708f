// Stand-in for the Braze SDK's in-app message Orientation enum (not served by any registry): its values only.
package com.braze.enums.inappmessage

enum class Orientation {
    ANY, PORTRAIT, LANDSCAPE
}
