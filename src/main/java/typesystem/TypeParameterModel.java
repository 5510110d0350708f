package typesystem;

/**
 * Type parameter marker; variance and dependencies are read through TypeModelContext.
 */
public interface TypeParameterModel {
}
