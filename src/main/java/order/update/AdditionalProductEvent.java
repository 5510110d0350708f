/*
 * Empty common type that OnCancelAdditionalProduct and PersonalizeAction both extend.
 */
package order.update;

public interface AdditionalProductEvent {
}
