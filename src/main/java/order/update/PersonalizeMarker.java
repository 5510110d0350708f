/*
 * Member-less marker interface; it extends nothing and declares nothing.
 */
package order.update;

public interface PersonalizeMarker {
}
