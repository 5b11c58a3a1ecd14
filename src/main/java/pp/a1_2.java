/*
 * Interface combining Closeable and Flushable; its close and flush drop IOException, so callers
 * need no catch.
 */
package pp;

import java.io.Closeable;
import java.io.Flushable;

public interface a1_2 extends Closeable, Flushable {
    void E1(e_2 source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    d1_2 i();
}
