// Stand-in for the Firebase Cloud Messaging delivery-metrics event (MessagingClientEventExtension)
// that the SDK encodes for its transport; no such event is made here.
package encodable

abstract class EncodableValue
