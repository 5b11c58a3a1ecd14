/*
 * Four singleton structure kinds extend SerialKind and inherit its name-based toString and
 * hashCode.
 */
package model.annotations

/**
 * Kinds of structured types.
 */
public sealed class StructureKind : SerialKind() {
    public object ClassKind : StructureKind()

    public object ObjectKind : StructureKind()

    public object ListKind : StructureKind()

    public object MapKind : StructureKind()
}
