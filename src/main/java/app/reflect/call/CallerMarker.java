/*
 * Empty marker interface; FieldCaller implements it alongside its base class.
 */
package app.reflect.call;

public interface CallerMarker {}
