/*
 * When data1 is not empty, the pair from H.h over data1 and data2 gives names and a function
 * proto. These go into e20.B with a type table, N.b and a version flag, and the result is passed
 * to e20.F.e.
 */
package g20

import app.helper.E
import kotlin.Metadata
import v20.K
import v20.N
import x20.H

/**
 * Reads the function data stored in a Kotlin metadata annotation.
 */
class C : E {
    constructor(metadata: Metadata) : super() {
        val d1 = metadata.data1.takeIf { it.isNotEmpty() }
        if (d1 != null) {
            val (namesData, functionData) = H.h(d1, metadata.data2)

            val names = namesData
            val functionProto = functionData

            // True when A's a result for the metadata version against A(1, 4, 0) is negative.
            val isLegacyMetadata = A(metadata.metadataVersion).a(A(1, 4, 0)) < 0
            val typeTable = K(functionProto.typeTable)
            val nameResolver: N = N.b

            val resolver = e20.B(names, typeTable, nameResolver, isLegacyMetadata, null, 48)

            e20.F.e(functionProto, resolver)
        }
        A(metadata.metadataVersion)
        metadata.extraInt
    }

    constructor() : super()
}
