/*
 * Declares an exchange that can be cancelled and exposes its request. It is told of failure, with
 * the response data and the IOException, or of completion.
 */
package net.solsalio;

import app.support.ExchangeRequest;

import app.network.call.ResponseData;

import java.io.IOException;

public interface ExchangeCallback {
    void cancel();

    ExchangeRequest getRequest();

    void onFailure(ResponseData responseData, IOException exception);

    void onFinished();
}
