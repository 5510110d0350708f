// A stand-in for kotlinx.coroutines' internal lock waiter (the continuation waiting on a Mutex);
// the library keeps it internal. Carries nothing.
package concurrency

interface LockRequest
