package app.types2

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/**
 * Pairs a NullabilityQualifier with a warning-only flag that is false unless given.
 */
data class NullabilityQualifierWithMigrationStatus(val qualifier: NullabilityQualifier,
                                                      val isForWarningOnly: Boolean = false)
