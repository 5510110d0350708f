/*
 * Declares the steps of one request and response exchange: preparing, writing the request, opening
 * sinks and sources for bodies, reading the content length, and cancelling or releasing. Of these,
 * only writeRequest and openSink declare IOException.
 */
package net.solsalio;

import app.support.ComponentContainer;
import app.support.SinkChannel;
import app.support.Response;

import java.io.IOException;

import app.buffer.Sink;
import app.buffer.Timeline;
import app.buffer.Source;

public interface ExchangeEngine {
    void cancel();

    long contentLength(Response response);

    ExchangeCallback getExchange();

    Timeline getTimeline();

    boolean isReusable();

    Sink openResponse(ComponentContainer componentContainer, long contentLength);

    SinkChannel openSink(boolean enabled) throws IOException;

    Source openSource(Response response);

    void prepare();

    void release();

    void writeRequest(ComponentContainer componentContainer) throws IOException;
}
