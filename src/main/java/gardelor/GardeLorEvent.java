/*
 * Empty interface, serving only to tag implementing types.
 */
package gardelor;

public interface GardeLorEvent {
}
