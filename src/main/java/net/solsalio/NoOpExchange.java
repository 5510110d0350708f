/*
 * Implements ExchangeSink without adding any members.
 */
package net.solsalio;

import app.support.ExchangeSink;

public final class NoOpExchange implements ExchangeSink {
}
