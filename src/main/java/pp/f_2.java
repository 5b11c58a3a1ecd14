/*
 * Extends a1_2 with WritableByteChannel; most methods return f_2, so calls can be chained on the
 * result, while g returns an e_2 and p0 a count.
 */
package pp;

import java.nio.channels.WritableByteChannel;

public interface f_2 extends a1_2, WritableByteChannel {
    f_2 G0(String string);

    f_2 K1(long value);

    f_2 R0(byte[] source, int offset, int byteCount);

    f_2 T0(h_2 byteString);

    f_2 V();

    f_2 V0(long value);

    f_2 W(int value);

    f_2 Y(int value);

    @Override
    void flush();

    e_2 g();

    f_2 h0(int value);

    long p0(c1_2 source);

    f_2 q1(byte[] source);

    f_2 t0();
}
