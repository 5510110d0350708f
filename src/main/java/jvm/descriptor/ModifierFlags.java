/*
 * Immutable flags and three optional bounds, built field by field or from an int mask.
 */
package jvm.descriptor;

public final class ModifierFlags {
   public static final ModifierFlags defaults;
   public final boolean isLateinit;
   public final boolean isOpen;
   public final ModifierFlags lowerBound;
   public final boolean isReified;
   public final ModifierFlags upperBound;
   public final ModifierFlags nullableBound;
   public final boolean isFinal;
   public final boolean isPublic;

   static {
      // Mask 2047 sets every tested bit, so base has isLateinit and isOpen true, null bounds, and
      // isFinal and isPublic false.
      ModifierFlags base = new ModifierFlags(null, 2047);
      // Mask 2012 clears bits 1, 2 and 0x20 and sets 0x200 and 0x400. So defaults has every
      // boolean false except isReified, and all three bounds point at base.
      defaults = new ModifierFlags(base, 2012);
   }

   public ModifierFlags(boolean isLateinit, boolean isOpen, ModifierFlags lowerBound, boolean isReified, ModifierFlags upperBound, ModifierFlags nullableBound, boolean isFinal, boolean isPublic) {
      this.isLateinit = isLateinit;
      this.isOpen = isOpen;
      this.lowerBound = lowerBound;
      this.isReified = isReified;
      this.upperBound = upperBound;
      this.nullableBound = nullableBound;
      this.isFinal = isFinal;
      this.isPublic = isPublic;
   }

   // The bits of mask pick the flags; bit 0x20 leaves the bounds unset.
   public ModifierFlags(ModifierFlags bound, int mask) {
      // isReified is always true on this path. Bits 0x200 and 0x400 are inverted, so a set bit
      // makes isFinal or isPublic false.
      this((mask & 1) != 0, (mask & 2) != 0, (mask & 0x20) != 0 ? null : bound, true, (mask & 0x20) != 0 ? null : bound, (mask & 0x20) != 0 ? null : bound, (mask & 0x200) == 0, (mask & 0x400) == 0);
   }
}
