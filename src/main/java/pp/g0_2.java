/*
 * Abstract class that declares no fields, methods or constructors of its own.
 */
package pp;

public abstract class g0_2 {
}
