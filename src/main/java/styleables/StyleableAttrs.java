package styleables;

/**
 * Order matters: styled-attribute lookups index into this array by position.
 */
public abstract class StyleableAttrs {
  // Attribute resource ids of a styleable.
  public static final int[] attributeIds = {
    2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
    2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076};
}
