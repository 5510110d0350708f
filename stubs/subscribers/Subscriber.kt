// A stand-in for an SDK-internal subscriber type (one listener registered with the SDK's
// subscription host); the SDK is not served by any registry. No members are read.
package subscribers

interface Subscriber
