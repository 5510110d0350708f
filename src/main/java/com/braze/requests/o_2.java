/*
 * Declares four a overloads: one for a d_2 event, one for an e_2 request, and two taking a request
 * with its originating request plus a d_2 or g response.
 */
package com.braze.requests;

public interface o_2 {
    void a(com.braze.events.d_2 event);

    void a(com.braze.events.e_2 request);

    void a(com.braze.events.e_2 request, com.braze.events.e_2 originatingRequest, com.braze.models.response.d_2 brazeResponse);

    void a(com.braze.events.e_2 request, com.braze.events.e_2 originatingRequest, com.braze.models.response.g errorResponse);
}
