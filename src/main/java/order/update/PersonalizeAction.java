/*
 * Empty subtype of AdditionalProductEvent; OpenPersonalize implements it as its one event.
 */
package order.update;

public interface PersonalizeAction extends AdditionalProductEvent {
}
