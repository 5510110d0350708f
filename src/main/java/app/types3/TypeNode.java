/*
 * Links a KotlinType to a following TypeNode. Both fields are final, so a chain of nodes cannot be
 * relinked after construction.
 */
package app.types3;

import app.kotlin.types.KotlinType;

public final class TypeNode {
    public final KotlinType type;
    public final TypeNode next;
    public TypeNode(KotlinType kotlinType, TypeNode typeNode) {
        type = kotlinType;
        next = typeNode;
    }
}
