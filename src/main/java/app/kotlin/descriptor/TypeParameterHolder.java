/*
 * Descriptor marker subtype that hands out its type parameters as a raw ArrayList.
 */
package app.kotlin.descriptor;

import java.util.ArrayList;

public interface TypeParameterHolder extends DescriptorMarker {

    ArrayList getTypeParameters();

}
