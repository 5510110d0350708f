package app.valletix.flow;

/**
 * Empty interface, so implementing types gain no methods from it.
 */
public interface ComplaintSink {
}
