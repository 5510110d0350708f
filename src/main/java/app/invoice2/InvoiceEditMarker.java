/*
 * Declares an empty interface with no methods, fields or constants.
 */
package app.invoice2;

public interface InvoiceEditMarker {

}
