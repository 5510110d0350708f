/*
 * Declares no members; ComponentFactory casts a TransportRuntimeFactory result to this type.
 */
package app.transport;

public interface TransportRuntimeBase {
}
