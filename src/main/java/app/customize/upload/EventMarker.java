/*
 * Empty marker interface; it declares no members or behaviour.
 */
package app.customize.upload;

public interface EventMarker {}
