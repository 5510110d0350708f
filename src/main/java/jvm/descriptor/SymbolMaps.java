/*
 * Holder for three raw maps of classes, functions and properties, stored as the references passed
 * in.
 */
package jvm.descriptor;

import java.util.HashMap;

public final class SymbolMaps {
   public final HashMap classes;
   public final HashMap functions;
   public final HashMap properties;

   public SymbolMaps(HashMap classes, HashMap functions, HashMap properties) {
      this.classes = classes;
      this.functions = functions;
      this.properties = properties;
   }
}
