/*
 * Stateless singleton: the private constructor leaves INSTANCE as its only instance.
 */
package app.core.state;

public final class NoOp {

    public static final NoOp INSTANCE = new NoOp();

    private NoOp() {
    }


}
