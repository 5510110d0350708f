// Stand-in for the Braze SDK's Gender enum (not served by any registry): its values only.
package com.braze.enums

enum class Gender {
    MALE, FEMALE, OTHER, UNKNOWN, NOT_APPLICABLE, PREFER_NOT_TO_SAY
}
