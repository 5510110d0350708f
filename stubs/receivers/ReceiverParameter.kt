// Stand-in for kotlin-reflect's internal ReceiverParameterDescriptor.
package receivers

interface ReceiverParameter
