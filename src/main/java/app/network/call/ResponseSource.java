/*
 * Declares access to a response's source info and the request it came from.
 */
package app.network.call;

public interface ResponseSource {

    SourceInfo getResponseSource();

    PreparedRequest getRequest();
}
