/*
 * An immutable event made of a payload, a Priority and optional ProductData, with equality over
 * all three. A null payload or priority makes hashCode, and equals called on this object, throw
 * NullPointerException.
 */
package app.transport2;

import com.google.android.datatransport.Priority;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public TransportEvent(Object payload, Priority priority, ProductData productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof TransportEvent) {
            TransportEvent that = (TransportEvent) obj;
            return this.payload.equals(that.payload) && this.priority.equals(that.priority) && (this.productData == null ? that.productData == null : this.productData.equals(that.productData));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // the always-null code contributes 0 before the first multiplication
        int result = 1000003;
        result *= 1000003;
        result ^= this.payload.hashCode();
        result *= 1000003;
        result ^= this.priority.hashCode();
        result *= 1000003;
        // productData is the only field that may be null, and then it contributes 0.
        result ^= this.productData == null ? 0 : this.productData.hashCode();
        // Each field is folded in by a multiply and then an XOR, and one more multiply ends the
        // hash.
        result *= 1000003;
        return result;
    }

    public String toString() {
        // code and eventContext are printed as fixed null text, not read from fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + "null" + "}";
    }
}
