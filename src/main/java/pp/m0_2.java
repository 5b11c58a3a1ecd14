/*
 * Static facade that forwards every call, with its arguments unchanged, to o0_2, n0_2 or p0_2 and
 * returns what they return, adding no logic of its own.
 */
package pp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class m0_2 {
    public static final a1_2 a() {
        return o0_2.a();
    }

    /**
     * Turns an a1_2 into an f_2 through o0_2.b; c does the same for c1_2 and g_2.
     */
    public static final f_2 b(a1_2 sink) {
        return o0_2.b(sink);
    }

    public static final g_2 c(c1_2 source) {
        return o0_2.c(source);
    }

    public static final boolean d(AssertionError e) {
        return n0_2.b(e);
    }

    public static final l_2 e(l_2 base, t0_2 other) {
        return p0_2.a(base, other);
    }

    public static final a1_2 f(File file, boolean append) {
        return n0_2.c(file, append);
    }

    public static final a1_2 g(OutputStream stream) {
        return n0_2.d(stream);
    }

    /**
     * Declares IOException, so callers must handle it; l declares the same.
     */
    public static final a1_2 h(Socket socket) throws IOException {
        return n0_2.e(socket);
    }

    /**
     * Unlike the other methods it is not final, and it passes flags and marker through untouched.
     */
    public static a1_2 i(File file, boolean append, int flags, Object marker) {
        return n0_2.f(file, append, flags, marker);
    }

    public static final c1_2 j(File file) {
        return n0_2.g(file);
    }

    public static final c1_2 k(InputStream stream) {
        return n0_2.h(stream);
    }

    public static final c1_2 l(Socket socket) throws IOException {
        return n0_2.i(socket);
    }
}
