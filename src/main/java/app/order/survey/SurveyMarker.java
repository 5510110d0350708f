/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.order.survey;

public interface SurveyMarker {
}
