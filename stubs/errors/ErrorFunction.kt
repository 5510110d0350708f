// Stand-in for kotlin-reflect's internal ErrorSimpleFunctionDescriptor (the function an error scope returns).
package errors

import descriptors.FunctionModel

class ErrorFunction : FunctionModel
