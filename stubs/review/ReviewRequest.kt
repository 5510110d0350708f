// Stand-in for Play Core's review request (ReviewInfo internals; not served by Maven Central).
package review

abstract class ReviewRequest
