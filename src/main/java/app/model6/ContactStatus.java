/*
 * Immutable pair of Moshi-mapped flags, contactForm and isIvrActive, compared, hashed and printed
 * by value. copy and copy$default always return a new instance.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class ContactStatus {

    @Json(name = "contactForm")
    private final boolean contactForm;

    @Json(name = "isIvrActive")
    private final boolean ivrActive;

    public ContactStatus(boolean contactForm, boolean ivrActive) {
        this.contactForm = contactForm;
        this.ivrActive = ivrActive;
    }

    /**
     * Bit 1 of mask keeps the source's contactForm and bit 2 keeps its ivrActive; clear bits take
     * the arguments as given.
     */
    public static ContactStatus copy$default(ContactStatus contactStatus, boolean contactForm, boolean ivrActive, int mask, Object marker) {
        if ((mask & 1) != 0) {
            contactForm = contactStatus.contactForm;
        }
        if ((mask & 2) != 0) {
            ivrActive = contactStatus.ivrActive;
        }
        // A null source throws NullPointerException here.
        contactStatus.getClass();
        return new ContactStatus(contactForm, ivrActive);
    }

    public final boolean component1() {
        return this.contactForm;
    }

    public final boolean component2() {
        return this.ivrActive;
    }

    public final ContactStatus copy(boolean contactForm, boolean ivrActive) {
        return new ContactStatus(contactForm, ivrActive);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactStatus)) {
            return false;
        }
        ContactStatus contactStatus = (ContactStatus) other;
        return this.contactForm == contactStatus.contactForm && this.ivrActive == contactStatus.ivrActive;
    }

    public final boolean getContactForm() {
        return this.contactForm;
    }

    public final boolean getIvrActive() {
        return this.ivrActive;
    }

    @Override
    public final int hashCode() {
        // contactForm is weighted by 31; with contactForm true and ivrActive false the hash is
        // 1231*31+1237 = 39398.
        return Boolean.hashCode(this.ivrActive) + (Boolean.hashCode(this.contactForm) * 31);
    }

    @Override
    public final String toString() {
        // ivrActive is printed under its JSON key, isIvrActive.
        return "ContactStatus(contactForm=" + this.contactForm + ", isIvrActive=" + this.ivrActive + ")";
    }
}
