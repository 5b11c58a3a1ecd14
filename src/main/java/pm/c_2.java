/*
 * Abstract subclass whose i() defers to j(), which returns false unless overridden.
 */
package pm;

public abstract class c_2 extends a_2 {
    @Override
    public boolean i() {
        return j();
    }

    public boolean j() {
        return false;
    }
}
