/*
 * Measures time against a baseline nanoTime reading taken once when the class initialises, shared
 * through the singleton a.
 */
package pn;

public final class h_2 {

    public static final h_2 a = new h_2();
    private static final long b = System.nanoTime();

    private h_2() {
    }

    // Nanoseconds elapsed since this class was initialised.
    private final long c() {
        return System.nanoTime() - b;
    }

    public final long a(long mark) {
        return g_2.b(c(), mark, d_2.NANOSECONDS);
    }

    /**
     * i_2.a_2.c returns its argument unchanged, so this yields raw elapsed nanoseconds, e.g. 1500
     * once nanoTime has advanced 1500 past b.
     */
    public long b() {
        return i_2.a_2.c(c());
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
