package pp;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closeable interface whose close keeps IOException, so callers must handle it.
 */
public interface c1_2 extends Closeable {
    @Override
    void close() throws IOException;

    long d1(e_2 sink, long byteCount);

    d1_2 i();
}
