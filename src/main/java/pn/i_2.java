/*
 * Singleton front forwarding to h_2.a: a() gives its elapsed nanoseconds and toString reuses its
 * text.
 */
package pn;

public final class i_2 {

    public static final i_2 a = new i_2();

    /**
     * Declares only static helpers, so its Comparable contract is left to subclasses.
     */
    public static abstract class a_2 implements Comparable {

        // A mark is stored as its raw nanosecond reading.
        public static long c(long value) {
            return value;
        }

        /**
         * Passes the mark straight to h_2.a.a.
         */
        public static long h(long mark) {
            return h_2.a.a(mark);
        }
    }

    public long a() {
        return h_2.a.b();
    }

    @Override
    public String toString() {
        return h_2.a.toString();
    }

    private i_2() {
    }
}
