/*
 * Read-side interface extending c1_2 and ReadableByteChannel. Many methods declare EOFException, a
 * checked IOException subclass, so callers must catch or propagate it; b1, e0, g, g1, L0, M, M0,
 * N1, peek, s, x and x0 declare no checked exception.
 */
package pp;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g_2 extends c1_2, ReadableByteChannel {
    String H(long byteCount) throws EOFException;

    String L0(Charset charset);

    long M(a1_2 sink);

    int M0(q0_2 options);

    long M1() throws EOFException;

    InputStream N1();

    h_2 Q(long byteCount) throws EOFException;

    void b0(e_2 sink, long byteCount) throws EOFException;

    void b1(long byteCount);

    byte[] e0();

    e_2 g();

    String g1();

    int h1() throws EOFException;

    byte[] k1(long byteCount) throws EOFException;

    /**
     * Returns the same interface type, so every method declared here is available on the result.
     */
    g_2 peek();

    byte readByte() throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean s();

    short s1() throws EOFException;

    long v1() throws EOFException;

    boolean x(long byteCount);

    String x0(long byteCount);

    void z(long byteCount) throws EOFException;
}
