// Stand-in for the Braze SDK's Month enum (not served by any registry): its values only.
package com.braze.enums

enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
