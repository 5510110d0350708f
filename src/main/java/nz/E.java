package nz;

/** An entry point of a generated injection component (Hilt); it adds no members. */
public interface E {
}
