// Stand-in for the Facebook SDK's HttpMethod (the Graph request's method).
package unnamed

enum class HttpMethod { GET, DELETE }
