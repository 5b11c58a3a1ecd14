package model.annotations

public sealed class SerialKind {
    public object ContextualKind : SerialKind()

    public object PolymorphicKind : SerialKind()

    override fun hashCode(): Int {
        /**
         * Hash is taken from the simple class name, the same value toString returns.
         */
        return toString().hashCode()
    }

    // A kind is identified by the simple name of its class
    override fun toString(): String {
        return this::class.simpleName!!
    }
}
