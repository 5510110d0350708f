package unnamed

// Counts the failed attempts of one request; the retry transformers reset it to 0.
class RetryCounter {
    var count: Int = 0
}
