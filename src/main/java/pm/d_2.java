package pm;

import kl.a_2;

public abstract class d_2 {

    // Shared stateless instance handed out by a().
    private static final a_2.a_3 a = new a_2.a_3() {
    };

    /**
     * Always returns the same instance, so callers may compare results by identity.
     */
    public static final a_2.a_3 a() {
        return a;
    }
}
