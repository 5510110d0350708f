// Stand-in for the HTTP client's internal connection pool (a renamed library internal): the
// branch of BranchingCallback only locks on it.
package app.pool

class ConnectionPool
