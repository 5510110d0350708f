package app.select;

/**
 * Interface with no members.
 */
public interface Result2 {}
